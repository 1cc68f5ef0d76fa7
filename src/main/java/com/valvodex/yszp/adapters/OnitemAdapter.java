/*
 * Shows a string array as a list with one TextView row per element, inflated from
 * listview_select_oneitem. A caller stores the chosen index with setSelectedPosition, and getView
 * paints that row in colorMain and every other row black. The setter does not refresh the list, so
 * the new colour appears only when getView runs again for the affected rows.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvodex.yszp.R;

public class OnitemAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    String[] data;
    /**
     * -1 matches no row, so all rows start black.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int  position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public OnitemAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    // 获得子项个数
    @Override
    public int getCount() {
        return data.length;
    }

    // 通过指定的位置获得子项
    @Override
    public Object getItem(int position) {
        // Returns the boxed index itself, not the string at that index.
        return position;
    }

    // 获得子项的Id
    @Override
    public long getItemId(int position) {
        return position;
    }

    // 生成子项对应的View
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            ViewHolder viewHolder = null;
            // 实现复用：当convertView为空时才进行加载View
            if (convertView == null) {
                // 通过LayoutInflater生成对应的view
                view = inflater.inflate(R.layout.listview_select_oneitem, null);
                // 创建自定义的ViewHolder对象
                viewHolder = new ViewHolder();
                // 获取布局中的控件
                viewHolder.textview = (TextView) view.findViewById(R.id.textview);
                // 将本地的ViewHolder对象存放到view对象中
                view.setTag(viewHolder);
            } else {
                // 取出之前存放的ViewHolder
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // 给控件进行赋值
            if (selectedPosition == position) {
                viewHolder.textview.setTextColor( context.getResources().getColor(R.color.colorMain) );
            } else {
                viewHolder.textview.setTextColor(Color.BLACK);
            }
            // position runs from 0 to data.length - 1, as reported by getCount.
            viewHolder.textview.setText(data[position]);

        } catch (Resources.NotFoundException e) {
            // If colorMain cannot be resolved, the exception is logged and the view is still
            // returned, but the text of that row is not set in that call.
            e.printStackTrace();
        }
        return view;
    }

    public static class ViewHolder {
        public TextView textview;
    }
}
