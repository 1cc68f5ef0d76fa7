/*
 * Binds a growable list of Data records to rows of a single layout, where each record is either a
 * section header or a resume row. A record with a non-null midtitle shows the mid section with
 * that title and an optional second line from updownword, and the resume content is hidden. Any
 * other record shows the resume content: a circular photo, the name, datetime, position and a
 * summary line. addList appends more records and redraws, setline controls the dividers, and
 * binding errors are printed and saved through MyExceptionHandler.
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

public class CvBeanNewAdapter extends BaseAdapter {

    /**
     * Held by reference, so addList appends to the same list the caller passed in.
     */
    private List<Data> mList;
    private LayoutInflater mInflater;
    private Context context;
    private boolean showupline = true;
    private boolean showdownline = false;

    public int type = 0;

    public CvBeanNewAdapter(List<Data> mList, Context context) {
        mInflater = LayoutInflater.from(context);
        this.mList = mList;
        this.context = context;
    }

    /**
     * lst must not be null; its items go at the end, and notifyDataSetChanged makes the list view
     * bind its rows again.
     */
    public void addList(List<Data> lst) {

        mList.addAll(lst);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flags; rows already drawn change only when they are bound again.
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
            // Only one layout is used, so a recycled view's tag always holds a fitting ViewHolder,
            // whether the view last showed a header or a resume.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.listview_user_item,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // The top line shows on every row except position 0.
            if (showupline) {
                if (position != 0) {
                    holder.view_line_up.setVisibility(View.VISIBLE);
                } else {
                    holder.view_line_up.setVisibility(View.GONE);
                }
            } else {
                holder.view_line_up.setVisibility(View.GONE);
            }
            if (showdownline) {
                // The bottom line shows on every row but the last: with four rows, rows 0 to 2 get
                // it and row 3 does not.
                if (position != mList.size() - 1) {
                    holder.view_line_down.setVisibility(View.VISIBLE);
                } else {
                    holder.view_line_down.setVisibility(View.GONE);
                }

            } else {
                holder.view_line_down.setVisibility(View.GONE);
            }
            // A non-null midtitle marks the record as a header, whatever its other fields hold.
            if (bean.getMidtitle() != null) {
                holder.lin_mid.setVisibility(View.VISIBLE);
                holder.lin_cotains.setVisibility(View.GONE);
                holder.tv_tuijiantex.setVisibility(View.VISIBLE);
                holder.tv_tuijiantex.setText(bean.getMidtitle());
                // Set after the divider choice above, so a header never shows a bottom line even
                // when setline asked for one.
                holder.view_line_down.setVisibility(View.GONE);
                if (bean.getUpdownword() != null) {
                    holder.tv_nodata_text.setVisibility(View.VISIBLE);
                    holder.tv_nodata_text.setText(bean.getUpdownword());
                } else {
                    // Hidden explicitly because a recycled header row may have shown text here.
                    holder.tv_nodata_text.setVisibility(View.GONE);
                }
            } else {
                // Both containers are set on each path, so a view recycled from a header can
                // become a resume row and go back again.
                holder.lin_mid.setVisibility(View.GONE);
                holder.lin_cotains.setVisibility(View.VISIBLE);
                HolderUtil.setCircleImagView(holder.img_leftlogo, bean.getResume_images(), context);
                holder.img_gender.setVisibility(View.GONE);
                HolderUtil.setTextView(holder.tv_name, bean.getResume_name());

                // Uses datetime here, where CvBeanAdapter's type 0 uses the deliver datetime.
                HolderUtil.setTextView(holder.tv_time, bean.getDatetime());
                HolderUtil.setTextView(holder.tv_cv_descript, bean.getPosition_name());


                // Age gets the 岁 suffix, so 30 becomes 30岁, and the four parts are then joined
                // with a single space.
                String[] ss = new String[]{bean.getResume_age() + "岁", bean.getResume_undergo(), bean.getResume_educ(), bean.getExpects_salary_name()};
                HolderUtil.setTextViewWithAppend(holder.tv_city_age_work_edu_money, ss, " ");

            }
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
        public LinearLayout lin_mid;
        public TextView tv_nodata_text;
        public TextView tv_tuijiantex;
        public ImageView img_leftlogo;
        public ImageView img_leftlogo2;
        public TextView tv_name;
        public ImageView img_gender;
        public TextView tv_cv_descript;

        public TextView tv_time;

        public TextView tv_city_age_work_edu_money;
        public View view_line_down;
        public View view_line_up;

        ViewHolder(View view) {
            if (view != null) {
                // lin_cotains is bound to lin_contents here, while in CvBeanAdapter the same field
                // takes lin_mid.
                lin_cotains = (LinearLayout) view.findViewById(R.id.lin_contents);
                lin_mid = (LinearLayout) view.findViewById(R.id.lin_mid);
                tv_nodata_text = (TextView) view.findViewById(R.id.tv_nodata_text);
                tv_tuijiantex = (TextView) view.findViewById(R.id.tv_tuijiantex);


                img_leftlogo = (ImageView) view
                        .findViewById(R.id.img_leftlogo);
                img_leftlogo2 = (ImageView) view
                        .findViewById(R.id.img_leftlogo2);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                img_gender = (ImageView) view.findViewById(R.id.img_gender);
                tv_cv_descript = (TextView) view
                        .findViewById(R.id.tv_cv_descript);

                tv_time = (TextView) view.findViewById(R.id.tv_time);

                tv_city_age_work_edu_money = (TextView) view.findViewById(R.id.tv_city_age_work_edu_money);

                view_line_down = view.findViewById(R.id.view_line_down);
                view_line_up = view.findViewById(R.id.view_line_up);

            }
        }

    }

}
