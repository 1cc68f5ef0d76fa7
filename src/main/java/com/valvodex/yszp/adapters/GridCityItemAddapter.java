/*
 * Shows each CityData name in a grid cell, and can swap in a new city list in place.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CityData;

import java.util.List;

public class GridCityItemAddapter extends BaseAdapter {
    private List<CityData> listcitys;
    private Context context;
    private LayoutInflater inflater;
    public GridCityItemAddapter( Context context,List<CityData> listcitys) {
        this.context = context;
        this.listcitys = listcitys;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input is ignored so the current cities stay; otherwise the list given to the
     * constructor is cleared and refilled, not replaced.
     */
    public void updateCityData(List<CityData> listcitys){
        if (listcitys!=null && listcitys.size()>0){
            this.listcitys.clear();
            this.listcitys.addAll(listcitys);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return listcitys.size();
    }

    @Override
    public Object getItem(int i) {
        return listcitys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Each call inflates a new cell and does not reuse convertView.
        convertView = inflater.inflate(R.layout.select_city_right_item,null);
        TextView tv_name  = (TextView)convertView.findViewById(R.id.tv_name);
        tv_name.setText( listcitys.get(i).getName());
        return convertView;
    }
}
