/*
 * Binds Data records to rows of two kinds: a section header when midtitle is non-null, and a
 * resume row otherwise. For resume rows, the type string given at construction chooses the text.
 * "rencai" shows the expected position, "check" shows a view or collect time, and "deliver" shows
 * the delivery time and marks records whose deliver_status is "1" with a dot and dark text.
 * Tapping a resume row builds a Bundle with the resume id and opens a CV detail fragment through
 * MainUtil.goPage. In "deliver" mode the Bundle also carries the position, status and deliver ids,
 * the status picks the fragment, and a status of "1" is then changed to "2" locally and the list
 * is redrawn. Binding runs inside a try block that prints and records exceptions.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.resums.CvManageDetailByCollegeFragment;
import com.valvodex.yszp.pages.resums.CvdetailsFragment;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class RecyclePersonLIstAdapter extends RecycleBaseAdapter {
    /**
     * Compared with equals during binding and on click, so a null type throws there. A value other
     * than the three handled strings leaves the title and expected position views unchanged.
     */
    String type;

    public RecyclePersonLIstAdapter(List<Data> data, Context context, String type) {
        super(data, context);
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.person_list_item, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            final Data bean = data.get(position);
            // A non-null midtitle makes the record a header. Resume content is hidden, the header
            // text is shown, and this branch sets no click listener.
            if (bean.getMidtitle() != null) {
                viewHolder.lin_mid.setVisibility(View.VISIBLE);
                viewHolder.lin_contains.setVisibility(View.GONE);
                viewHolder.tv_tuijiantex.setVisibility(View.VISIBLE);
                viewHolder.tv_tuijiantex.setText(bean.getMidtitle());
                // Header rows never show a divider.
                viewHolder.tv_bottom_line.setVisibility(View.GONE);
                // A second optional line under the header, shown only when updownword is non-null.
                if (bean.getUpdownword() != null) {
                    viewHolder.tv_nodata_text.setVisibility(View.VISIBLE);
                    viewHolder.tv_nodata_text.setText(bean.getUpdownword());
                } else {
                    viewHolder.tv_nodata_text.setVisibility(View.GONE);
                }
            } else {
                viewHolder.lin_contains.setVisibility(View.VISIBLE);
                viewHolder.lin_mid.setVisibility(View.GONE);
                // Resume rows hide the header container and show the resume content.
                HolderUtil.setCircleImagView(viewHolder.img_person_logo, bean.getResume_images(), context);
                viewHolder.tv_name.setText(bean.getResume_name());
                // The gender icon is always hidden.
                viewHolder.img_gender.setVisibility(View.GONE);
                // Appends a fixed suffix to the age, so 24 becomes "24岁".
                viewHolder.tv_birthday.setText(bean.getResume_age() + "岁");
                viewHolder.tv_undergo.setText(bean.getResume_undergo());
                viewHolder.tv_educ.setText(bean.getResume_educ());
                viewHolder.tv_salary.setText(bean.getExpects_salary_name());
                // The last-row check counts header records too, since data.size() includes them.
                if (position == data.size() - 1) {
                    viewHolder.tv_bottom_line.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_bottom_line.setVisibility(View.VISIBLE);
                }
                if (type.equals("rencai")) {
                    viewHolder.tv_var_title.setText("期望职位");
                    viewHolder.tv_expect_positon.setText(bean.getPosition_name());
                } else if (type.equals("check")) {
                    if (bean.getJobseekers_collect_status().equals("0")) {
                        viewHolder.tv_var_title.setText(bean.getJobseekers_time() + "查看了职位");
                    } else if (bean.getJobseekers_collect_status().equals("1")) {
                        viewHolder.tv_var_title.setText(bean.getJobseekers_time() + "收藏了职位");
                    }
                } else if (type.equals("deliver")) {
                    viewHolder.tv_var_title.setText(bean.getDatetime() + "投递了职位");
                    viewHolder.tv_expect_positon.setText(bean.getPosition_name());
                   if (type.equals("deliver")) {
                       // The constant comes first, so a null status is simply not "1" and takes
                       // the else branch.
                       if ("1".equals(bean.getDeliver_status())) {
                           viewHolder.tv_notice_point.setVisibility(View.VISIBLE);

                           viewHolder.tv_name.setTextColor(Color.parseColor("#333333"));


                           viewHolder.tv_birthday.setTextColor(Color.parseColor("#666666"));


                           viewHolder.tv_undergo.setTextColor(Color.parseColor("#666666"));

                           viewHolder.tv_educ.setTextColor(Color.parseColor("#666666"));

                           viewHolder.tv_salary.setTextColor(Color.parseColor("#666666"));
                           viewHolder.tv_expect_positon.setTextColor(Color.parseColor("#aad6af"));
                       }else{
                              // Every status other than "1" gets the hint colour on all six text
                              // views and hides the dot. Both branches set each view because
                              // holders are recycled.
                              viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.img_hint_color));


                          viewHolder.tv_birthday.setTextColor(context.getResources().getColor(R.color.img_hint_color));


                         viewHolder.tv_undergo.setTextColor(context.getResources().getColor(R.color.img_hint_color));

                          viewHolder.tv_educ.setTextColor(context.getResources().getColor(R.color.img_hint_color));

                         viewHolder.tv_salary.setTextColor(context.getResources().getColor(R.color.img_hint_color));

                         viewHolder.tv_expect_positon.setTextColor(context.getResources().getColor(R.color.img_hint_color));
                           viewHolder.tv_notice_point.setVisibility(View.GONE);
                       }
                   }
                }

                // bean and position are the ones captured when the row was bound, and type is read
                // when the row is tapped.
                viewHolder.rel_all_contain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Bundle bundle = new Bundle();
                        // The resume id is put in the Bundle in every mode.
                        bundle.putString("cvbasekey", bean.getResume_id());
                        if (type.equals("deliver")) {
                            YszpConstant.showrecomend_must = true;
                            // Each extra id is added only when it is non-null, so the target
                            // fragment may receive a Bundle without it.
                            if (bean.getPosition_id() != null) {
                                bundle.putString("cvpositionid", bean.getPosition_id());
                            }
                            if (bean.getDeliver_status() != null) {
                                bundle.putString("cvtype", bean.getDeliver_status());
                            }
                            if (bean.getDeliver_id() != null) {
                                bundle.putString("deleryid", bean.getDeliver_id());
                            }
                            // Status "1" opens CvdetailsFragment, and any other status, null
                            // included, opens CvManageDetailByCollegeFragment.
                            if ("1".equals(bean.getDeliver_status())) {
                                MainUtil.Companion.goPage(CvdetailsFragment.class.getName(),bundle,(Activity) context);
                            } else {
                                MainUtil.Companion.goPage(CvManageDetailByCollegeFragment.class.getName(),bundle,(Activity) context);

                            }
                            // This runs after navigation starts. For example, a record with status
                            // "1" opens CvdetailsFragment, is set to "2", and on rebind takes the
                            // hint-colour branch with the dot hidden.
                            if ("1".equals(bean.getDeliver_status())){
                                data.get(position).setDeliver_status("2");
                                notifyDataSetChanged();
                            }
                        } else {
                            // Only "check" mode sets the shared flag, but every mode other than
                            // "deliver" opens CvdetailsFragment.
                            if (type.equals("check")) {
                                YszpConstant.showrecomend_must = true;
                            }

                            MainUtil.Companion.goPage(CvdetailsFragment.class.getName(),bundle,(Activity) context);


                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1",e);
        }
    }

    /**
     * Caches both the header views and the resume-row views, because one layout serves both kinds
     * of row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
    public   LinearLayout lin_mid;
    public     TextView tv_nodata_text;
    public    TextView tv_tuijiantex;
    public    ImageView img_person_logo;
    public    RelativeLayout rel_all_contain;
    public     LinearLayout lin_contains;
    public    TextView tv_name;
    public     ImageView img_gender;
    public   TextView tv_birthday;
    public   TextView tv_notice_point;
    public     TextView tv_undergo;
    public    TextView tv_educ;
    public     TextView tv_salary;
    public    TextView tv_expect_positon;
    public    TextView tv_var_title;
    public   TextView tv_bottom_line;

        ViewHolder(View itemView) {
            super(itemView);
            // With a null itemView every field stays null, and binding would throw inside its try
            // block.
            if (itemView != null) {
                lin_mid = (LinearLayout) itemView.findViewById(R.id.lin_mid);
                tv_nodata_text = (TextView) itemView.findViewById(R.id.tv_nodata_text);
                tv_tuijiantex = (TextView) itemView.findViewById(R.id.tv_tuijiantex);

                img_person_logo = (ImageView) itemView.findViewById(R.id.img_person_logo);
                rel_all_contain = (RelativeLayout) itemView.findViewById(R.id.rel_all_contain);
                lin_contains = (LinearLayout) itemView.findViewById(R.id.lin_contains);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                img_gender = (ImageView) itemView.findViewById(R.id.img_gender);
                tv_birthday = (TextView) itemView.findViewById(R.id.tv_birthday);
                tv_notice_point = (TextView) itemView.findViewById(R.id.tv_notice_point);
                tv_undergo = (TextView) itemView.findViewById(R.id.tv_undergo);

                tv_educ = (TextView) itemView.findViewById(R.id.tv_educ);
                tv_salary = (TextView) itemView.findViewById(R.id.tv_salary);
                tv_expect_positon = (TextView) itemView.findViewById(R.id.tv_expect_positon);

                tv_var_title = (TextView) itemView.findViewById(R.id.tv_var_title);
                tv_bottom_line = (TextView) itemView.findViewById(R.id.tv_bottom_line);
            }


        }
    }
}
