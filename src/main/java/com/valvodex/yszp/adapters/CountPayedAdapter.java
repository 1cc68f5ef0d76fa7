/*
 * Shows courses with their price and buy state in a ListView, reusing row views through a
 * ViewHolder stored in each view's tag. Each bind first writes the title, image, description and
 * both prices. It then lets the expense flag and buy count switch the row between free, bought and
 * purchasable, where only the purchasable state gets a button that opens the payment selection
 * page. Any binding error is caught, printed and stored through MyExceptionHandler, and the view
 * is still returned.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.WindowUtil;

import java.util.List;

public class CountPayedAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<CourseBean> mList;
    private Context context;

    public CountPayedAdapter(List<CourseBean> list, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A failing list access, such as a null list, is reported as zero rows.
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
            // Out-of-range positions give null instead of an exception.
            return mList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes if items move.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Starts as the recycled view so that the catch path can return it unchanged.
        View convertView = view;
        try {
            final CourseBean bean = mList.get(position);
            ViewHolder holder = null;
            convertView = view;
            // Fresh rows inflate the pay layout and keep their holder in the tag; recycled rows
            // take that holder back.
            if (view == null) {
                convertView = mInflater.inflate(R.layout.listview_count2_pay, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            HolderUtil.setTextView(holder.tv_count_title, bean.getCourse_title());
            HolderUtil.setImageViewRound(holder.img_count_img, bean.getCourse_img(), context, 8);
            HolderUtil.setTextView(holder.tv_abscontent, bean.getCourse_describe());
            // Both prices are written before the expense check, so for a free course the free
            // label below overwrites the new price.
            HolderUtil.setTextView(holder.tv_new_money, "¥" + bean.getPreferential_price());
            HolderUtil.setTextView(holder.tv_old_money, "¥" + bean.getPrice()
            );
            // setFlags replaces the whole paint flag set with strike-through only.
            holder.tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            boolean isBought;
            String buyval = bean.getCourse_buy_count();
            // Any buy count other than "0" counts as bought, so "2" counts as bought here, unlike
            // CountJinpinkechengAdapter, which needs exactly "1"; a null count throws and is
            // logged by the catch.
            if (!buyval.equals("0")) {
                isBought = true;
            } else {
                isBought = false;
            }
            String money_type = bean.getExpenses();
            // With a null expense the price branch is skipped, leaving a recycled row's earlier
            // button and visibility state.
            if (money_type != null) {
                // A free course hides the button while keeping its space, and shows the label in a
                // fixed dark grey.
                if (money_type.equals("0")) {
                    holder.tv_payed.setBackgroundResource(R.drawable.lightgray_radius_big_bg);
                    holder.tv_payed.setVisibility(View.INVISIBLE);
                    holder.tv_new_money.setText("免费");
                    holder.tv_new_money.setTextColor(Color.parseColor("#2b2b2b"));
                    holder.tv_old_money.setVisibility(View.INVISIBLE);
                } else {
                    //付费的情况
                    holder.tv_old_money.setVisibility(View.VISIBLE);
                    // Puts back the default price colours saved in the holder, undoing the dark
                    // grey a recycled free row may have set.
                    holder.tv_new_money.setTextColor(holder.new_money_colors);
                    if (isBought) {
                        holder.tv_payed.setBackgroundResource(R.drawable.lightgray_radius_big_bg);
                        holder.tv_payed.setText("已购");
                        // Removes a purchase listener a recycled row may carry, so the bought
                        // badge is inert.
                        holder.tv_payed.setOnClickListener(null);
                        holder.tv_payed.setVisibility(View.VISIBLE);
                        HolderUtil.setTextView(holder.tv_new_money, "¥" + bean.getPreferential_price());
                        HolderUtil.setTextView(holder.tv_old_money, "¥" + bean.getPrice());
                        holder.tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.tv_payed.setBackgroundResource(R.drawable.orange_radius_big_bg);
                        holder.tv_payed.setText("购买");
                        holder.tv_payed.setVisibility(View.VISIBLE);
                        HolderUtil.setTextView(holder.tv_new_money, "¥" + bean.getPreferential_price());
                        HolderUtil.setTextView(holder.tv_old_money, "¥" + bean.getPrice());
                        holder.tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        // Tapping opens payment selection with the course email flag, id, title,
                        // discounted price and type "yszp_course"; the context must be an Activity
                        // for the cast.
                        holder.tv_payed.setOnClickListener(new ClickProxy(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WindowUtil.gotoSelectPayPayge(bean.getIsemail(), bean.getId(), bean.getCourse_title(), "¥" + bean.getPreferential_price(), "yszp_course", (Activity) context);
                            }
                        }));
                    }
                }
            }
            HolderUtil.setTextView(holder.tv_count_title, bean.getCourse_title());
            HolderUtil.setImageViewRound(holder.img_count_img, bean.getCourse_img(), context, 8);
            HolderUtil.setTextView(holder.tv_abscontent, bean.getCourse_describe());
        } catch (Exception e) {
            e.printStackTrace();
            // Saved with the tag "1"; the row is returned in whatever state it reached.
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView img_count_img;
        public TextView tv_title;
        public TextView tv_count_title;
        public TextView tv_abscontent;
        public TextView tv_old_money;
        public TextView tv_new_money;
        public TextView tv_payed;
        public ColorStateList new_money_colors;

        ViewHolder(View holder) {
            if (holder != null) {
                img_count_img = (ImageView) holder.findViewById(R.id.img_count_img);
                tv_title = (TextView) holder.findViewById(R.id.tv_title);
                tv_count_title = (TextView) holder.findViewById(R.id.tv_count_title);
                tv_abscontent = (TextView) holder.findViewById(R.id.tv_abscontent);
                tv_old_money = (TextView) holder.findViewById(R.id.tv_old_money);
                tv_new_money = (TextView) holder.findViewById(R.id.tv_new_money);
                tv_payed = (TextView) holder.findViewById(R.id.tv_payed);
                // Saved once at inflation, before any bind recolours the text, so it keeps the
                // layout's default colours.
                new_money_colors = tv_new_money.getTextColors();
            }
        }
    }
}
