/*
 * Renders a list of Data in two forms. A row with a midtitle becomes a section header (lin_mid
 * with an optional subtitle); any other row becomes a school card with logo, counts, address,
 * founding time and a VIP badge. data and context come from RecycleBaseAdapter, whose
 * onBindViewHolder runs first on every bind. Tapping a card opens that school's page by school id.
 * Any exception during binding is printed and saved through MyExceptionHandler, so a bad row stays
 * partly bound rather than crashing the list.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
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
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.TimeUtil;

import java.util.List;

public class RecycleHotcollegelistAdapter
        extends RecycleBaseAdapter {
    public RecycleHotcollegelistAdapter(List<Data> mData, Context mContext) {
        super(mData, mContext);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = View.inflate(parent.getContext(), R.layout.hotcollegelist_item, null);
        return new ViewHolder(item);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The base class binds first, before this row's own fields are set.
        super.onBindViewHolder(holder, position);
        // Every element of data must be a Data, or this cast throws outside the try block.
        final Data bean = (Data) data.get(position);
        ViewHolder hotHolder = (ViewHolder) holder;


        try {
            // Any non-null midtitle, even an empty one, selects header mode. Each branch sets both
            // containers because holders are recycled, and a holder last used as a card would
            // otherwise keep showing it.
            if (bean.getMidtitle() != null) {
                hotHolder.lin_mid.setVisibility(View.VISIBLE);
                hotHolder.lin_contains.setVisibility(View.GONE);
                hotHolder.tv_tuijiantex.setVisibility(View.VISIBLE);
                hotHolder.tv_tuijiantex.setText(bean.getMidtitle());
                if (bean.getUpdownword() != null) {
                    hotHolder.tv_nodata_text.setVisibility(View.VISIBLE);
                    hotHolder.tv_nodata_text.setText(bean.getUpdownword());
                } else {
                    // Hidden explicitly so a recycled header does not keep an old subtitle.
                    hotHolder.tv_nodata_text.setVisibility(View.GONE);

                }

            } else {
                hotHolder.lin_mid.setVisibility(View.GONE);
                hotHolder.lin_contains.setVisibility(View.VISIBLE);

                HolderUtil.setCircleImagView(hotHolder.img_school_logo, bean.getSchool_logo(), context);


                hotHolder.tv_school_name.setText(bean.getSchool_name());// School_name

                // A count of 5 gives "在招职位5个".
                hotHolder.tv_school_position_num.setText("在招职位" + bean.getPosition_count() + "个");// Position_count

                hotHolder.tv_school_address.setText(bean.getSchool_address());// School_address

                // Both null and "" hide the founding time; otherwise it is formatted by
                // TimeUtil.converTimHan.
                if (bean.getSchool_foundtime() != null && !bean.getSchool_foundtime().equals("")) {
                    hotHolder.tv_school_foundtime.setVisibility(View.VISIBLE);
                    hotHolder.tv_school_foundtime.setText(TimeUtil.converTimHan(bean.getSchool_foundtime()));// School_foundtime
                } else {
                    hotHolder.tv_school_foundtime.setVisibility(View.GONE);
                }
                // Only the exact string "0" or null hides it; "12" shows "12个班".
                if (bean.getSchool_classnum() != null && !bean.getSchool_classnum().equals("0")) {
                    hotHolder.tv_school_classnum.setText(bean.getSchool_classnum() + "个班");// School_classnum
                    hotHolder.tv_school_classnum.setVisibility(View.VISIBLE);
                } else {
                    hotHolder.tv_school_classnum.setVisibility(View.GONE);
                }


                // A new listener replaces the old one on each bind, so a recycled card opens the
                // school it now shows; the cast needs context to be an Activity.
                hotHolder.lin_contains.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ChangePageUtil.goCollegeMain(bean.getSchool_id(), (Activity) context);
                    }
                });
                // The divider is hidden only under the last row: with 4 items, position 3 has no
                // line.
                if (position == data.size() - 1) {
                    hotHolder.tv_line.setVisibility(View.GONE);
                } else {
                    hotHolder.tv_line.setVisibility(View.VISIBLE);
                }

                // Only status 1 shows the badge; every other value hides it.
                if (bean.getSchool_vip_status() == 1) {

                    hotHolder.img_logo_V.setVisibility(View.VISIBLE);
                } else {
                    hotHolder.img_logo_V.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
    }


    @Override
    public int getItemCount() {
        // Counts header and card rows alike.
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lin_mid, lin_contains;
        public TextView tv_nodata_text, tv_tuijiantex, tv_school_name, tv_school_position_num, tv_school_address, tv_school_foundtime, tv_school_classnum, tv_line;
        public ImageView img_school_logo, img_logo_V;
        public RelativeLayout rel_contains;

        /**
         * A null itemView leaves every field null, and binding then fails inside the catch.
         */
        ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                lin_mid = (LinearLayout) itemView.findViewById(R.id.lin_mid);
                lin_contains = (LinearLayout) itemView.findViewById(R.id.lin_contains);
                tv_nodata_text = (TextView) itemView.findViewById(R.id.tv_nodata_text);
                tv_tuijiantex = (TextView) itemView.findViewById(R.id.tv_tuijiantex);
                img_school_logo = (ImageView) itemView.findViewById(R.id.img_school_logo);
                img_logo_V = (ImageView) itemView.findViewById(R.id.img_logo_V);
                tv_school_name = (TextView) itemView.findViewById(R.id.tv_school_name);
                tv_school_position_num = (TextView) itemView.findViewById(R.id.tv_school_position_num);
                tv_school_address = (TextView) itemView.findViewById(R.id.tv_school_address);
                tv_school_foundtime = (TextView) itemView.findViewById(R.id.tv_school_foundtime);
                tv_school_classnum = (TextView) itemView.findViewById(R.id.tv_school_classnum);
                tv_line = (TextView) itemView.findViewById(R.id.tv_line);
                rel_contains = (RelativeLayout) itemView.findViewById(R.id.rel_contains);
            }
        }
    }

}
