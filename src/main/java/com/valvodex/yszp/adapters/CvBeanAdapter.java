/*
 * Binds Data records about resumes to list rows, and the type given at construction picks the
 * layout and the fields it fills. Type 0 uses listview_user_item and shows the deliver datetime
 * and position. Type 1 uses listview_user_item_1 and shows the datetime with a suffix and the
 * position in other views. Both types show a circular photo, the name and a space-joined summary
 * of age, experience, education and expected salary. setline flags read by getView decide the
 * divider lines above and below rows.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class CvBeanAdapter extends BaseAdapter {

    private List<Data> mList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Defaults: the top divider is on and the bottom divider is off.
     */
    private boolean showupline = true;
    private boolean showdownline = false;
    /**
     * Must be 0 or 1; any other value inflates nothing, the binding throws into the catch, and the
     * row returned is null.
     */
    private int type;

    public CvBeanAdapter(List<Data> mList, Context context, int type) {
        mInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.type = type;
        this.context = context;
    }

    /**
     * Only stores the flags, so rows already on screen keep their lines until they are bound
     * again, e.g. after notifyDataSetChanged.
     */
    public void setline(boolean showupline, boolean showdownline) {
        this.showdownline = showdownline;
        this.showupline = showupline;

    }

    @Override
    public int getCount() {
        try {
            // A null list throws here and the catch reports zero rows.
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
        try {

            Data bean = mList.get(position);
            ViewHolder holder = null;
            // Since type is fixed for each adapter, a recycled view always comes from the same
            // layout and its tag holds a matching ViewHolder.
            if (convertView == null) {
                if (type == 0) {
                    convertView = mInflater.inflate(R.layout.listview_user_item,
                            null);
                } else if (type == 1) {
                    convertView = mInflater.inflate(R.layout.listview_user_item_1,
                            null);
                }
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // The top line shows on every row but the first: with three rows and both flags on,
            // row 0 has only the bottom line and rows 1 and 2 have both.
            if (showupline) {
                if (position != 0) {
                    holder.view_line_up.setVisibility(View.VISIBLE);
                } else {
                    holder.view_line_up.setVisibility(View.GONE);
                }
            } else {
                holder.view_line_up.setVisibility(View.GONE);
            }
            // Unlike the top line, the bottom line is not skipped for any position.
            if (showdownline) {
                holder.view_line_down.setVisibility(View.VISIBLE);
            } else {
                holder.view_line_down.setVisibility(View.GONE);
            }
            HolderUtil.setCircleImagView(holder.img_leftlogo, bean.getResume_images(), context);
            HolderUtil.setTextView(holder.tv_name, bean.getResume_name());
            if (type == 0) {
                HolderUtil.setTextView(holder.tv_time, bean.getDeliver_datetime());
                HolderUtil.setTextView(holder.tv_cv_descript, bean.getPosition_name());
            } else if (type == 1) {
                // Type 1 appends the fixed suffix 投递了职位 straight after the datetime value, with no
                // space.
                HolderUtil.setTextView(holder.tv_time2, bean.getDatetime() + "投递了职位");
                HolderUtil.setTextView(holder.tv_cv_descript1, bean.getPosition_name());
            }


            // Age gets the 岁 suffix, so 25 becomes 25岁, and the four parts are then passed with a
            // single-space separator.
            String[] ss = new String[]{bean.getResume_age() + "岁", bean.getResume_undergo(), bean.getResume_educ(), bean.getExpects_salary_name()};
            HolderUtil.setTextViewWithAppend(holder.tv_city_age_work_edu_money, ss, " ");
            // The gender icon is hidden on every row whatever the data holds.
            holder.img_gender.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        // If the failure came before inflation, this is still the convertView passed in, which may
        // be null.
        return convertView;
    }

    class ViewHolder {
        public LinearLayout lin_cotains;

        public ImageView img_leftlogo;
        public ImageView img_leftlogo2;
        public TextView tv_name;
        public ImageView img_gender;
        public TextView tv_cv_descript;
        public TextView tv_cv_descript1;
        public TextView tv_time;
        public TextView tv_time2;
        public TextView tv_city_age_work_edu_money;
        public View view_line_down;
        public View view_line_up;

        /**
         * Looks up the view ids of both type 0 and type 1, so one holder class serves either
         * layout; lin_cotains is bound to lin_mid here.
         */
        ViewHolder(View view) {
            if (view != null) {
                lin_cotains = (LinearLayout) view.findViewById(R.id.lin_mid);

                img_leftlogo = (ImageView) view
                        .findViewById(R.id.img_leftlogo);
                img_leftlogo2 = (ImageView) view
                        .findViewById(R.id.img_leftlogo2);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                img_gender = (ImageView) view.findViewById(R.id.img_gender);
                tv_cv_descript = (TextView) view
                        .findViewById(R.id.tv_cv_descript);
                tv_cv_descript1 = (TextView) view
                        .findViewById(R.id.tv_cv_descript1);
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
                tv_city_age_work_edu_money = (TextView) view.findViewById(R.id.tv_city_age_work_edu_money);

                view_line_down = view.findViewById(R.id.view_line_down);
                view_line_up = view.findViewById(R.id.view_line_up);

            }
        }

    }

}
