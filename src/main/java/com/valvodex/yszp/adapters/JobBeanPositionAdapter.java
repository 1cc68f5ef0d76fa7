/*
 * Supplies a ListView with one row per Data item and shows only its position name, set through
 * HolderUtil.setTextView. A row is inflated only when no recycled view is given, and its
 * ViewHolder is cached in the view tag and read back on reuse. Exceptions are printed and recorded
 * through MyExceptionHandler.saveExceptionTodb, and the row is returned as is.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class JobBeanPositionAdapter extends BaseAdapter {
    private List<Data> mList;
    private Context context;
    private LayoutInflater mInflater;

    public JobBeanPositionAdapter(List<Data> list, Context context) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list is caught here and reported as zero rows.
        try {
            return mList.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return mList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Row positions serve as ids, so an id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // Here the holder is set up before the item is read. An out-of-range position
            // therefore still leaves the inflated row tagged and ready for reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_position_item, null);
                try {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                    return convertView;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Data bean = mList.get(position);
            HolderUtil.setTextView(holder.tv_title, bean.getPosition_name());
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return convertView;
    }


    /**
     * Caches the title TextView for one inflated row; a null view leaves it null.
     */
    class ViewHolder {
        public TextView tv_title;

        ViewHolder(View view) {
            if (view != null) {
                tv_title = (TextView) view.findViewById(R.id.li_tv_title);
            }
        }
    }

}
