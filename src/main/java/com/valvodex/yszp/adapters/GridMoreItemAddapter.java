/*
 * Shows a grid of text options with exactly one highlighted: selectposition holds the chosen
 * index, getView styles each cell from it, and a tap updates it and redraws every cell so the old
 * highlight is cleared.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvodex.yszp.R;

import java.util.List;

public class GridMoreItemAddapter extends BaseAdapter {
    List<String> list;
    private LayoutInflater inflater;

    public GridMoreItemAddapter() {
    }

    public GridMoreItemAddapter(Context context, List<String> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Index of the highlighted option; it starts at 0, so the first option is selected before any
     * tap, and it is public so callers can read the choice.
     */
    public int selectposition = 0;

    /**
     * Selected look: green rounded background with white text.
     */
    private void selectview(TextView v){
        v.setBackgroundResource(R.drawable.green_radius_bg);
        v.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Unselected look: grey outlined background with grey text.
     */
    private void unselectview(TextView v){
        v.setBackgroundResource(R.drawable.gray_line_radius_small_bg);
        v.setTextColor(Color.parseColor("#666666"));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        convertView = inflater.inflate(R.layout.grid_more_item, null);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
        tv.setText(list.get(position));
        if (selectposition == position){
            selectview(tv);
        }else{
            unselectview(tv);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the index is stored here; notifyDataSetChanged re-runs getView so the
                // styling follows it.
                selectposition= position;
                GridMoreItemAddapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

}
