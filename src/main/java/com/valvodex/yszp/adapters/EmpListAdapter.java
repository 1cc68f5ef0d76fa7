/*
 * Lists organisations found by name while work experience is being filled in, showing one line of
 * text per Data item. Each row's tag holds its single TextView directly, so recycled rows skip the
 * lookup.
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

import java.util.List;

/**
 * 填写工作经历时按名称检索到的单位列表
 */
public class EmpListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Data> data;

    public EmpListAdapter(Context context, List<Data> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Not range-checked; positions come from within getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textview;
        if (convertView == null) {
            // A null parent means the XML root's layout parameters are not applied.
            convertView = inflater.inflate(R.layout.listview_select_oneitem, null);
            textview = convertView.findViewById(R.id.textview);
            // The tag is the TextView itself rather than a holder object, since each row has only
            // that one view.
            convertView.setTag(textview);
        } else {
            textview = (TextView) convertView.getTag();
        }
        // The text comes from getSchool_name; unlike the other list adapters, nothing here catches
        // exceptions.
        HolderUtil.setTextView(textview, data.get(position).getSchool_name());
        return convertView;
    }
}
