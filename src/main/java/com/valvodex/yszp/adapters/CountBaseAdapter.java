/*
 * RecyclerView adapter that shows CourseBean rows, each with a title, a rounded image, a
 * description and a price block. Binding picks one of three price states from the bean. Expenses
 * of "0" is shown as free. Otherwise the buy count decides between a grey bought label and an
 * orange buy button whose tap opens the pay page. Tapping the whole row opens the course detail.
 * The stored context is cast to Activity in both click handlers, so the two-argument constructor
 * needs an Activity.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */

public class CountBaseAdapter extends RecyclerView.Adapter<CountBaseAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's list, which is kept by reference; the no-argument constructor
     * keeps this empty list and a null context.
     */
    List<CourseBean> tagsList = new ArrayList<CourseBean>();

    private Context context;

    public CountBaseAdapter(List<CourseBean> aList, Context ctx) {
        context = ctx;
        tagsList = aList;
    }

    public CountBaseAdapter() {

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentview = View.inflate(parent.getContext(), R.layout.listview_count2_item, null);
        ViewHolder aHolder = new ViewHolder(contentview);
        return aHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The row listener is set on every bind, so a recycled holder never opens the previous
        // course.
        final CourseBean bean = tagsList.get(position);
        holder.lin_root.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePageUtil.goDetailWithData(bean.getCourse_id(), (Activity) context);
            }
        }));
        String expenses = bean.getExpenses();
        // Any buy count other than the string "0" counts as bought, e.g. "2" gives true; a null
        // count throws here.
        boolean ispayed = !bean.getCourse_buy_count().equals("0");
        // With null expenses the price block keeps whatever a previous bind left on this holder.
        if (null != expenses) {
            if (expenses.equals("0")) {
                holder.tv_payed.setBackgroundResource(R.drawable.lightgray_radius_big_bg);
                holder.tv_payed.setVisibility(View.INVISIBLE);
                holder.tv_new_money.setText("免费");
                holder.tv_new_money.setTextColor(Color.parseColor("#2b2b2b"));
                holder.tv_old_money.setVisibility(View.INVISIBLE);
            } else {
                // Undo the free-row changes, since this holder may have shown a free course
                // before; the colour comes from the holder's cached original.
                holder.tv_old_money.setVisibility(View.VISIBLE);
                holder.tv_new_money.setTextColor(holder.new_money_colors);
                if (ispayed) {
                    holder.tv_payed.setBackgroundResource(R.drawable.lightgray_radius_big_bg);
                    holder.tv_payed.setText("已购");
                    // Drop any buy listener left from an earlier unbought bind, so the bought
                    // label does nothing when tapped.
                    holder.tv_payed.setOnClickListener(null);
                    holder.tv_payed.setClickable(false);
                    holder.tv_payed.setVisibility(View.VISIBLE);
                    HolderUtil.setTextView(holder.tv_new_money, "¥" + bean.getPreferential_price());
                    HolderUtil.setTextView(holder.tv_old_money, "¥" + bean.getPrice());
                    // setFlags replaces all paint flags with strike-through alone.
                    holder.tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
                } else {
                    holder.tv_payed.setBackgroundResource(R.drawable.orange_radius_big_bg);
                    holder.tv_payed.setText("购买");
                    holder.tv_payed.setVisibility(View.VISIBLE);
                    HolderUtil.setTextView(holder.tv_new_money, "¥" + bean.getPreferential_price());
                    HolderUtil.setTextView(holder.tv_old_money, "¥" + bean.getPrice());
                    holder.tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
                    holder.tv_payed.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pay page gets the discounted price with its ¥ prefix and the
                            // fixed tag yszp_course.
                            WindowUtil.gotoSelectPayPayge(bean.getIsemail(), bean.getCourse_id(), bean.getCourse_title(), "¥" + bean.getPreferential_price(), "yszp_course", (Activity) context);
                        }
                    }));
                }
            }

        }
        HolderUtil.setTextView(holder.tv_count_title, bean.getCourse_title());
        HolderUtil.setImageViewRound(holder.img_count_img, bean.getCourse_img(), context, 8);
        HolderUtil.setTextView(holder.tv_abscontent, bean.getCourse_describe());

        // The footer shows only on the last row of a list with at least seven items: with 7 items
        // position 6 shows it, with 6 items position 5 does not.
        if (position == tagsList.size() - 1 && position > 5) {
            holder.tv_nomore.setVisibility(View.VISIBLE);
        } else {
            holder.tv_nomore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Same as size(), which is never negative.
        return tagsList.size() > 0 ? tagsList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lin_root,lin_data_contains;
        public TextView tv_count_title,  tv_abscontent, tv_nomore,tv_payed,tv_old_money, tv_new_money;
        public ImageView img_count_img;
        public ColorStateList new_money_colors;

        public ViewHolder(View view) {
            super(view);
            if (view != null) {
                img_count_img = (ImageView) view.findViewById(R.id.img_count_img);
                tv_nomore = (TextView) view.findViewById(R.id.tv_nomore);
                tv_payed = (TextView) view.findViewById(R.id.tv_payed);
                tv_count_title = (TextView) view.findViewById(R.id.tv_count_title);
                tv_abscontent = (TextView) view.findViewById(R.id.tv_abscontent);
                tv_old_money = (TextView) view.findViewById(R.id.tv_old_money);
                tv_new_money = (TextView) view.findViewById(R.id.tv_new_money);
                // The original text colour is cached before any bind changes it, so paid rows can
                // restore it after a free row set the fixed colour.
                new_money_colors = tv_new_money.getTextColors();
                lin_root = (LinearLayout) view.findViewById(R.id.lin_root);
            }
        }
    }
}
