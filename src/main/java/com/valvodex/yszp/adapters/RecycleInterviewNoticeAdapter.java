/*
 * Binds a list of Data records to rows that show a school logo, a position name, an address, a
 * school name, a salary range and a delivery time. A row whose message_status is 1 gets a notice
 * dot and darker text; any other status hides the dot and paints the text in the hint colour.
 * Tapping a row sets an unread record's status to 0 and redraws the list. It then sets the shared
 * YszpConstant.showrecomend_must flag and opens the delivery page for the row's deliver id through
 * MainUtil. The data list and context come from RecycleBaseAdapter, and any exception while
 * binding is printed and passed to MyExceptionHandler instead of being thrown.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class RecycleInterviewNoticeAdapter extends RecycleBaseAdapter {

   /**
    * Refers to the same list object as the inherited data field when the constructor receives a
    * non-null list, and stays null otherwise.
    */
   ArrayList<Data> mData;

    public RecycleInterviewNoticeAdapter(List<Data> data, Context context) {
        super(data, context);
        if (data != null) {
            // The cast needs an ArrayList at runtime; any other List implementation throws
            // ClassCastException here.
            mData = (ArrayList<Data>) data;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, layout params from the parent are not applied to the row's root view.
        View view = View.inflate(parent.getContext(), R.layout.iterview_notice_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Paints a text view in the img_hint_color resource, which is the look used for rows whose
     * status is not 1.
     */
    private void changeUnSelctedColr(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.img_hint_color));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        try {
            final Data bean = data.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            // When the logo is null the image view is not touched, so it keeps whatever it showed
            // before.
            if (bean.getSchool_logo()!=null) {
                HolderUtil.setCircleImagView(viewHolder.img_logo,bean.getSchool_logo(),context);
            }
            viewHolder.tv_position_name.setText(bean.getPosition_name());
            viewHolder.tv_position_address_name.setText(bean.getPosition_address_name());
            viewHolder.tv_school_name.setText(bean.getSchool_name());
            // Joins the two salary bounds with a dash and a fixed unit suffix, so 3000 and 5000
            // become "3000-5000元/月".
            viewHolder.tv_positon_salary.setText(bean.getPosition_salary_s() + "-" + bean.getPosition_salary_e() + "元/月");

            // Both branches set the dot and all four colours because holders are recycled. Without
            // this, a row with another status that reuses a status-1 holder would keep the dark
            // text.
            if (bean.getMessage_status() == 1) {
                viewHolder.tv_notice_point.setVisibility(View.VISIBLE);

                viewHolder.tv_position_name.setTextColor(Color.parseColor("#333333"));
                viewHolder.tv_positon_salary.setTextColor(Color.parseColor("#fe8735"));
                viewHolder.tv_position_address_name.setTextColor(Color.parseColor("#cccccc"));
                viewHolder.tv_school_name.setTextColor(Color.parseColor("#cccccc"));
            } else {
                changeUnSelctedColr(viewHolder.tv_position_name);
                changeUnSelctedColr(viewHolder.tv_positon_salary);
                changeUnSelctedColr(viewHolder.tv_position_address_name);
                changeUnSelctedColr(viewHolder.tv_school_name);
                viewHolder.tv_notice_point.setVisibility(View.GONE);
            }
            // Only the last row hides its divider. With 5 items, only position 4 hides it.
            if (position == data.size() - 1) {
                viewHolder.tv_bottom_line.setVisibility(View.GONE);
            } else {
                viewHolder.tv_bottom_line.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_position_datatime.setText(bean.getDeliver_datetime());
            viewHolder.lin_contains.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only status-1 rows change. The record in the list is set to 0, and
                    // notifyDataSetChanged rebinds the row so the dot disappears and the hint
                    // colours apply.
                    if (bean.getMessage_status() == 1) {
                        data.get(position).setMessage_status(0);
                        notifyDataSetChanged();
                    }
                    YszpConstant.showrecomend_must = true;
                    // The context must be an Activity, because the cast throws ClassCastException
                    // otherwise.
                    MainUtil.Companion.goJobseekerDelivery(bean.getDeliver_id(),(Activity) context);
                }
            });
            // The badge image appears only when school_vip_status is exactly 1.
            if (bean.getSchool_vip_status() == 1) {
                viewHolder.img_logo_v.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_logo_v.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure above, such as a holder of another type or a null bean, leaves the row
            // partly bound. The exception is printed and recorded instead of reaching the
            // RecyclerView.
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }
    }

    /**
     * Caches the row's child views, looked up once for each inflated row, so binding does not
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
    public   ImageView img_logo;
    public    ImageView img_logo_v;
    public    TextView tv_position_name;
    public   TextView tv_notice_point;
    public    TextView  tv_position_address_name;
    public   TextView tv_school_name;
    public   TextView tv_positon_salary;
    public   TextView tv_position_datatime;
    public   TextView tv_bottom_line;
   public     LinearLayout lin_contains;

        ViewHolder(View itemView){
            super(itemView);
            // If itemView were null, every field would stay null, and binding would then throw
            // inside its try block.
            if (itemView != null){
                img_logo = (ImageView) itemView.findViewById(R.id.img_logo);
                 img_logo_v = (ImageView) itemView.findViewById(R.id.img_logo_v);
                 lin_contains  = (LinearLayout) itemView.findViewById(R.id.lin_contains);
                tv_position_name = (TextView) itemView.findViewById(R.id.tv_position_name);
                tv_notice_point = (TextView) itemView.findViewById(R.id.tv_notice_point);
                tv_position_address_name = (TextView) itemView.findViewById(R.id.tv_position_address_name);
                tv_school_name = (TextView) itemView.findViewById(R.id.tv_school_name);
                tv_bottom_line = (TextView) itemView.findViewById(R.id.tv_bottom_line);
                tv_positon_salary = (TextView) itemView.findViewById(R.id.tv_positon_salary);
                tv_position_datatime = (TextView) itemView.findViewById(R.id.tv_position_datatime);
            }
        }
    }
}
