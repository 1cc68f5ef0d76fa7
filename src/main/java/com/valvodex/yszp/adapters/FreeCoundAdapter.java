/*
 * Binds free course items to ListView rows that show a title and an icon chosen from the item's
 * type string. Rows are recycled through a ViewHolder stored in the row's tag, and any failure
 * while binding is logged and stored rather than thrown.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Freecount;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

/**
 * 课程首页 限时免费 列表
 */
public class FreeCoundAdapter extends BaseAdapter {
    /**
     * Built once from the Activity given to the constructor.
     */
    private LayoutInflater mInflater;
    /**
     * Not copied; null gives a count of 0.
     */
    private List<Freecount> mList;

    public FreeCoundAdapter(Activity activity, List<Freecount> list) {
        this.mInflater = LayoutInflater.from(activity);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Returning 0 for null keeps the list empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // A null parent means the root layout parameters in the XML are not applied.
            convertView = mInflater.inflate(R.layout.listview_freecount_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Any exception while binding is printed and stored, and the row is still returned.
        try {
            Freecount bean = mList.get(position);
            HolderUtil.setTextView(holder.tv_title, bean.getTitle());
            //课程样式：2视频 3音频 其他图文
            String type = bean.getType();
            // Comparing through the literal works when type is null: null, or any code other than
            // "2" or "3", falls through to the text icon.
            if ("2".equals(type)) {
                holder.img_logo.setImageResource(R.mipmap.image_video);
            } else if ("3".equals(type)) {
                holder.img_logo.setImageResource(R.mipmap.image_audio);
            } else {
                holder.img_logo.setImageResource(R.mipmap.image_text);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Stored with the same "1" argument that the other adapters use.
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return convertView;
    }

    /**
     * Holds the icon and the title found when the row is inflated.
     */
    class ViewHolder {
        ImageView img_logo;
        TextView tv_title;

        ViewHolder(View convertView) {
            img_logo = convertView.findViewById(R.id.img_logo);
            tv_title = convertView.findViewById(R.id.tv_title);
        }
    }
}
