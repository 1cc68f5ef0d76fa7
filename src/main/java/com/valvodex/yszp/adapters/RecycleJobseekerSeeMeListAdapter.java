/*
 * Binds Data records to rows that each show a school's logo, its name, its count of open positions
 * and a time with one of two action phrases. A recruiters_collect_status of "0" selects the first
 * phrase, and any other value selects the second. Tapping a row sets the shared
 * YszpConstant.showrecomend_must flag and opens the school's page through
 * ChangePageUtil.goCollegeMain with that row's school id. onCreateViewHolder inflates the row
 * layout, ViewHolder caches its views, and onBindViewHolder fills them from the list inherited
 * from RecycleBaseAdapter.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class RecycleJobseekerSeeMeListAdapter extends RecycleBaseAdapter {


    public RecycleJobseekerSeeMeListAdapter(List<Data> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.whoseeme_item, null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The lookup happens before the try block, so an out-of-range position throws from this
        // method instead of being logged.
        final Data bean = data.get(position);
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The logo value is passed on whether or not it is null.
            HolderUtil.setCircleImagView(viewHolder.img_school_logo, bean.getSchool_logo(), context);
            viewHolder.tv_school_name.setText(bean.getSchool_name());
            // Wraps the count in fixed text, so a count of 3 gives "在招职位3个".
            viewHolder.tv_school_position_num.setText("在招职位" + bean.getPosition_count() + "个");
            // Only the exact string "0" selects the first phrase. A null status throws
            // NullPointerException from equals, which the catch below records.
            if (bean.getRecruiters_collect_status().equals("0")) {
                viewHolder.tv_time_do.setText(bean.getJobseekers_doing_time() + "看了你");
            } else {
                viewHolder.tv_time_do.setText(bean.getJobseekers_doing_time() + "收藏了你");
            }
            // Only the last row hides its divider.
            if (position == data.size() - 1) {
                viewHolder.tv_bottom_line.setVisibility(View.GONE);
            } else {
                viewHolder.tv_bottom_line.setVisibility(View.VISIBLE);
            }
            if (bean.getSchool_vip_status()==1){
                viewHolder.img_logo_v.setVisibility(View.VISIBLE);
            }else{
                viewHolder.img_logo_v.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled holder opens the school of the
            // record it now shows.
            viewHolder.rel_contains.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YszpConstant.showrecomend_must = true;
                    // The context must be an Activity for this cast to succeed.
                    ChangePageUtil.goCollegeMain(bean.getSchool_id(), (Activity) context);
                }
            });
        } catch (Exception e) {
            // Exceptions are printed and recorded, and the row is left as far as it was bound.
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }
    }

    /**
     * Holds references to the row's child views, found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_school_logo;
        public ImageView img_logo_v;
        public TextView tv_school_name;
        public TextView tv_school_position_num;
        public TextView tv_time_do;
        public TextView tv_bottom_line;
        public RelativeLayout rel_contains;

        ViewHolder(View itemView) {
            super(itemView);
            if (itemView !=null){
                img_school_logo = (ImageView) itemView.findViewById(R.id.img_school_logo);
                img_logo_v = (ImageView) itemView.findViewById(R.id.img_logo_v);
                tv_school_name = (TextView) itemView.findViewById(R.id.tv_school_name);
                tv_bottom_line = (TextView) itemView.findViewById(R.id.tv_bottom_line);
                tv_school_position_num = (TextView) itemView.findViewById(R.id.tv_school_position_num);
                tv_time_do = (TextView) itemView.findViewById(R.id.tv_time_do);
                rel_contains = (RelativeLayout) itemView.findViewById(R.id.rel_contains);

            }
        }
    }
}
