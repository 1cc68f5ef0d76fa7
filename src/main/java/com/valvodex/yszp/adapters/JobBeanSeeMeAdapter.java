/*
 * Shows JobBeanSeeMe entries in a list, one row per entry with a logo, city, college name and
 * date. getView reuses a recycled row when given one and takes its ViewHolder from the tag;
 * otherwise it inflates a new row and attaches a holder. Every bound field is then rewritten, with
 * a fallback for null values, so a reused row never keeps the previous entry's content. Failures
 * are printed and stored through MyExceptionHandler.saveExceptionTodb.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.JobBeanSeeMe;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class JobBeanSeeMeAdapter extends BaseAdapter {
    private List<JobBeanSeeMe> mList;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * The list is stored by reference, so the caller's edits appear on the next getCount or
     * getView.
     */
    public JobBeanSeeMeAdapter(List<JobBeanSeeMe> list, Context context) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // Catching the exception from a null list makes the ListView see zero rows.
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
        // Row positions double as ids, so an id changes when items move.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobBeanSeeMeAdapter.ViewHolder holder = null;
        try {
            final JobBeanSeeMe bean = mList.get(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_jobean_seeme_item, null);
                try {
                    holder = new JobBeanSeeMeAdapter.ViewHolder(convertView);
                    convertView.setTag(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                    return convertView;
                }
            } else {
                holder = (JobBeanSeeMeAdapter.ViewHolder) convertView.getTag();
            }

            // A null logo falls back to a bundled image resource instead of leaving the previous
            // row's picture in a reused view.
            if (bean.getLogo() != null) {
                HolderUtil.setCircleImagView(holder.img_logo, bean.getLogo(), context);
            } else {
                holder.img_logo.setImageResource(R.mipmap.image_kindergarten);
            }
            // A missing city shows a fixed default label rather than a blank, while a missing
            // college or date below is shown as empty text.
            if (bean.getCity() != null) {
                holder.tv_city.setText(bean.getCity());
            } else {
                holder.tv_city.setText("全国");
            }
            if (bean.getCollege() != null) {
                holder.tv_college.setText(bean.getCollege());
            } else {
                holder.tv_college.setText("");
            }
            if (bean.getDate() != null) {
                holder.tv_date.setText(bean.getDate());
            } else {
                holder.tv_date.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return convertView;
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated; a null view leaves all
     * fields null.
     */
    class ViewHolder {
        public TextView tv_date;
        public ImageView img_logo;
        public ImageView img_logo_v;
        public TextView tv_college;
        public TextView tv_city;

        ViewHolder(View view) {
            if (view != null) {
                img_logo = (ImageView) view.findViewById(R.id.li_img_logo);
                img_logo_v = (ImageView) view.findViewById(R.id.li_img_logo_v);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                tv_city = (TextView) view.findViewById(R.id.tv_city);
                tv_college = (TextView) view.findViewById(R.id.tv_college);
            }
        }
    }

}
