/*
 * Binds saved-job Data items into list rows that show a school logo, a VIP badge, the position
 * name, the school name, a monthly salary range, the place, experience and education. getView
 * reuses a recycled row when one is offered and reads its ViewHolder from the tag; otherwise it
 * inflates a new row and tags it with a fresh holder. Exceptions during binding are printed and
 * recorded through MyExceptionHandler.saveExceptionTodb, and the row is returned as is.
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

public class JobBeanSavedAdapter extends BaseAdapter {
    private List<Data> mList;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * The caller's list is kept by reference, so later edits to it are seen by getCount and
     * getView.
     */
    public JobBeanSavedAdapter(List<Data> list, Context context) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list makes size() throw; catching it reports zero rows.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            final Data bean = mList.get(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listview_jobean_savejob_item, null);
                try {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1",e);
                    return convertView;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // the VIP badge is shown only for status 1
            if (bean.getSchool_vip_status() - 1 == 0) {
                // Both branches set the visibility, so a row recycled from a VIP item does not
                // keep its badge when it shows a non-VIP one.
                holder.img_logo_v.setVisibility(View.VISIBLE);
            } else {
                holder.img_logo_v.setVisibility(View.GONE);
            }

            // The logo is handed to HolderUtil.setCircleImagView together with the adapter's
            // context.
            HolderUtil.setCircleImagView(holder.img_logo, bean.getSchool_logo(), context);
            // These values are set directly with no null check. Each setText overwrites whatever a
            // recycled row showed before.
            holder.tv_title.setText(bean.getPosition_name());
            holder.tv_college.setText(bean.getSchool_name());
            // Joins the start and end salary with a per-month suffix, e.g. 4000 and 6000 give
            // "4000-6000元/月".
            holder.tv_money.setText(bean.getPosition_salary_s() + "-" + bean.getPosition_salary_e() + "元/月");
            holder.tv_where.setText(bean.getPosition_address_name());
            holder.tv_experence.setText(bean.getPosition_undergo_name());
            holder.tv_educ.setText(bean.getPosition_educ_name());
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);

        }
        return convertView;
    }

    /**
     * Keeps references to a row's child views, found once when the row is inflated. With a null
     * view, every field stays null.
     */
    class ViewHolder {
        public TextView tv_title;
        public ImageView img_logo;
        public ImageView img_logo_v;
        public TextView tv_college;
        public TextView tv_money;
        public TextView tv_where;
        public TextView tv_experence;
        public TextView tv_educ;

        ViewHolder(View view) {
            if (view != null) {
                img_logo = (ImageView) view.findViewById(R.id.li_img_logo);
                img_logo_v = (ImageView) view.findViewById(R.id.li_img_logo_v);
                tv_title = (TextView) view.findViewById(R.id.li_tv_title);
                tv_college = (TextView) view.findViewById(R.id.tv_college);
                tv_money = (TextView) view.findViewById(R.id.tv_money);
                tv_where = (TextView) view.findViewById(R.id.tv_where);
                tv_experence = (TextView) view.findViewById(R.id.tv_exprence);
                tv_educ = (TextView) view.findViewById(R.id.tv_educ);
            }
        }
    }


}
