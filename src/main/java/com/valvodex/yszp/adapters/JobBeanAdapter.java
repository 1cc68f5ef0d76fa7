/*
 * Fills a ListView with rows that each show one Data bean: school logo and VIP badge, position
 * name, city, school, send time, salary range and status name. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag, and gives most fields a fallback when the bean
 * value is null.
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
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class JobBeanAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Data> mList;
    private Context context;

    public JobBeanAdapter(List<Data> list, Context context) {
        mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is caught here and reported as zero rows.
        try {
            return mList.size();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        try {
            return mList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the view lookups of one listview_jobean_sendcv_item row so a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        public ImageView img_logo;
        public TextView tv_title, tv_city, tv_date, tv_money,tv_college,tv_status;
        public TextView tv_line;
        public ImageView img_logo_v;

        ViewHolder(View view) {
            if (view != null) {
                img_logo = view.findViewById(R.id.img_logo);
                img_logo_v = view.findViewById(R.id.img_logo_v);
                tv_title = view.findViewById(R.id.tv_title);
                tv_date = view.findViewById(R.id.tv_date);
                tv_city = view.findViewById(R.id.tv_city);
                tv_college = view.findViewById(R.id.tv_college);
                tv_money = view.findViewById(R.id.tv_money);
                tv_status = view.findViewById(R.id.tv_status);
                tv_line = view.findViewById(R.id.tv_line);
            }

        }


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        try {
            // Fetched before any inflating, so a bad position goes straight to the catch.
            Data bean = mList.get(position);
            if (convertView != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();

            } else {
                view = mInflater.inflate(R.layout.listview_jobean_sendcv_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            // The badge is shown only when the VIP status equals 1.
            if (bean.getSchool_vip_status()-1 == 0) {
                holder.img_logo_v.setVisibility(View.VISIBLE);
            } else {
                holder.img_logo_v.setVisibility(View.GONE);
            }

            HolderUtil.setCircleImagView(holder.img_logo, bean.getSchool_logo(),context);
            if (bean.getPosition_name() != null) {
                holder.tv_title.setText(bean.getPosition_name());
            } else {
                // Empty text is written so a recycled row does not keep the previous bean's title.
                holder.tv_title.setText("");
            }
            if (bean.getPosition_address_name() != null) {
                holder.tv_city.setText(bean.getPosition_address_name());
            } else {
                // A null address shows a fixed default place name instead of an empty field.
                holder.tv_city.setText("全国");
            }
            if (bean.getSchool_name() != null) {
                holder.tv_college.setText(bean.getSchool_name());
                holder.tv_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_college.setText("");
                // INVISIBLE keeps the separator's space, so the row layout does not shift when the
                // school name is missing.
                holder.tv_line.setVisibility(View.INVISIBLE);
            }
            if (bean.getDeliver_datetime() != null) {
                holder.tv_date.setText(bean.getDeliver_datetime());
            } else {
                holder.tv_date.setText("");
            }
            // Only the start salary is checked; with it present the text reads start, a dash, end
            // and a fixed suffix.
            if (bean.getPosition_salary_s() != null) {
                holder.tv_money.setText(bean.getPosition_salary_s() + "-" + bean.getPosition_salary_e() + "元/月");
            } else {
                holder.tv_money.setText("");
            }
            holder.tv_status.setText(bean.getDeliver_status_name());

        } catch (Exception e) {
            // Errors are printed and stored, and the row is returned as it stands.
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return view;

    }
}
