/*
 * Feeds a ListView with CourseBean rows that show a title, a time and a logo marking the selected
 * row. Selection is stored on each bean as the string "1" or "0"; updateSelectPostion writes it
 * and getView reads it, and getView also records the selected index it draws in the public select
 * field. Errors during lookup or binding are caught and printed rather than thrown, so a bad row
 * returns an empty or partly bound view.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class SoundListAdapter extends BaseAdapter {

    /**
     * Stays -1 until a row whose bean is flagged "1" is drawn, and it is only written in getView.
     * It therefore reflects the rows drawn so far rather than the list itself.
     */
    public int select = -1;
    private LayoutInflater mInflater;
    private List<CourseBean> mList;
    private Context context;

    public SoundListAdapter(List<CourseBean> llList,
                            Context c) {
        mInflater = LayoutInflater.from(c);
        this.mList = llList;
        this.context = c;
    }

    /**
     * Flags the bean at pos as "1" and every other bean as "0", then redraws. A pos outside 0 to
     * size-1, such as -1, leaves every bean unflagged.
     */
    public void updateSelectPostion(int pos) {
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (pos == i) {
                    mList.get(i).setSelected("1");
                } else {
                    mList.get(i).setSelected("0");
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list throws inside the try, and the method falls back to a count of 0.
        try {
            return mList.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position or a null list returns null instead of throwing.
        try {
            return mList.get(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseBean bean = null;
        ViewHolder holder = null;
        try {
            bean = (CourseBean) mList.get(position);
            // A recycled row reuses the holder stored in its tag; a new row is inflated and tagged
            // once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.listview_soudlist_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            String stag = bean.getSelected();
            // The logo is loaded again from the drawable resource on every bind, even for rows
            // where it is then hidden.
            Glide.with(context)
                    .load(R.drawable.music_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.img_logo);
            // A null flag is handled the same way as "0". INVISIBLE rather than GONE keeps the
            // logo's space in the row.
            if (stag != null) {
                if (stag.equals("1")) {
                    holder.img_logo.setVisibility(View.VISIBLE);
                    holder.tv_time.setTextColor(context.getResources().getColor(R.color.lhorange));
                    select = position;
                    holder.tv_title.setTextColor(context.getResources().getColor(R.color.lhorange));
                } else {
                    holder.img_logo.setVisibility(View.INVISIBLE);
                    holder.tv_time.setTextColor(context.getResources().getColor(R.color.lhtimehint));
                    holder.tv_title.setTextColor(context.getResources().getColor(R.color.lhlightback));
                }
            } else {
                holder.img_logo.setVisibility(View.INVISIBLE);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.lhtimehint));
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.lhlightback));
            }
            HolderUtil.setTextView(holder.tv_title, bean.getSection_title());
            HolderUtil.setTextView(holder.tv_time, bean.getSection_time());
        } catch (Exception ex) {
            ex.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", ex);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView img_logo;
        public TextView tv_title;
        public TextView tv_time;

        /**
         * A null view leaves all three fields null.
         */
        ViewHolder(View convertView) {
            if (convertView != null) {
                img_logo = convertView.findViewById(R.id.img_logo);
                tv_title = convertView.findViewById(R.id.tv_title);
                tv_time = convertView.findViewById(R.id.tv_time);
            }
        }
    }
}
