/*
 * Shows search results as a ranked list of school names, each with a numbered badge. Ranks 1 to 3
 * get their own colors and the rest are gray. A tap first queues a DaoUtil insert that records the
 * school name as a search word. It then opens that school's page, so the recorded word and the
 * navigation both come from the same bound Data.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.List;

public class RecycleHotcollegelistForSearchAdapter extends RecycleBaseAdapter {
    public RecycleHotcollegelistForSearchAdapter(List<Data> mData, Context mContext) {
        super(mData, mContext);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = View.inflate(parent.getContext(), R.layout.hotcollegeforsearchlist_item, null);
        return new ViewHolder(item);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The base class binds first; the Data cast below is outside the try, so a non-Data
        // element throws.
        super.onBindViewHolder(holder, position);
        final Data bean = (Data) data.get(position);
        try {
            final ViewHolder hotHolder = (ViewHolder) holder;
            // Rank is 1-based: position 0 shows "1".
            hotHolder.tv_head_tag.setText("" + (position + 1));
            // The colors are fixed by position, so they always follow list order rather than any
            // score in Data.
            if (position == 0) {
                hotHolder.tv_head_tag.setBackgroundColor(Color.parseColor("#fc9630"));
            } else if (position == 1) {
                hotHolder.tv_head_tag.setBackgroundColor(Color.parseColor("#f8cb82"));
            } else if (position == 2) {
                hotHolder.tv_head_tag.setBackgroundColor(Color.parseColor("#FF44BF8B"));
            } else {
                hotHolder.tv_head_tag.setBackgroundColor(Color.parseColor("#999999"));
            }
            hotHolder.tv_title.setText(bean.getSchool_name());
            hotHolder.lin_contains.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // new Handler() uses the looper of the clicking thread, so the insert runs
                    // after this onClick returns, and therefore after goCollegeMain below has been
                    // called.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The word is stored under YszpConstant.USER_PHONE with type "0" and
                            // source "searchposition".
                            DaoUtil.insertSearchWord(bean.getSchool_name(), "0", YszpConstant.USER_PHONE, "searchposition");
                        }
                    });

                    // The cast requires context to be an Activity.
                    ChangePageUtil.goCollegeMain(bean.getSchool_id(), (Activity) context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
    }


    @Override
    public int getItemCount() {
        // The list has no header row, so ranks match positions one to one.
        return data.size();
    }

    public static class ViewHolder
            extends RecyclerView.ViewHolder {
        public LinearLayout lin_contains;
        public TextView tv_head_tag, tv_title;

        ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                lin_contains = (LinearLayout) itemView.findViewById(R.id.lin_contains);
                tv_head_tag = (TextView) itemView.findViewById(R.id.tv_head_tag);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);

            }
        }
    }
}
