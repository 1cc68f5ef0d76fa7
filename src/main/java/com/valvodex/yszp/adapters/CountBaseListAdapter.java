/*
 * Adapter that turns a list of CountBase course entries into ListView rows. getView reuses a
 * recycled row when one is given, or inflates a new one and caches its child views in a ViewHolder
 * kept in the row's tag. It then fills in the title, rounded image, summary and both prices, and
 * picks a free, bought or buy badge from the entry's expenses and paid flag. Only the buy badge
 * gets a click handler, which opens the pay page through WindowUtil.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CountBase;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.WindowUtil;

import java.util.List;

public class CountBaseListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Kept by reference, so getCount and getView always read the caller's current list.
     */
    List<CountBase> data;
    Context context;
    /**
     * The context must be an Activity, because the buy click casts it to one.
     */
    public CountBaseListAdapter(Context con, List<CountBase> list){
        context = con;
        data = list;
        inflater = LayoutInflater.from(con);
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the CountBase, so callers look the bean up in the list
        // themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Any exception while binding is printed, and the row is returned partly bound.
        try{
        ViewHolder holder;
        if (view == null) {
            // A new row is built only when there is no recycled view, so findViewById runs once
            // per row rather than once per bind.
            view = inflater.inflate(R.layout.listview_count3_item, null);

            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null entry leaves the row showing whatever a recycled view held before.
        final CountBase bean = data.get(i);
        if(null != bean){
            HolderUtil.setTextView(holder.tv_count_title,bean.getCountTitle());
            HolderUtil.setImageViewRound(holder.img_count_img,bean.getCountImg(),context, ConvertUtils.dp2px(2f));
            HolderUtil.setTextView(holder.tv_abscontent,bean.getAbscontent());
            HolderUtil.setTextView(holder.tv_new_money,"¥"+bean.getNowMoney());
            HolderUtil.setTextView(holder.tv_old_money,"¥"+bean.getOldMoney());
            // setFlags replaces the whole flag set, so the old-price paint keeps only
            // strike-through.
            holder.tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
            boolean ispayed = bean.isIspayed();
            String expenses = bean.getExpenses();
            // With null expenses the badge keeps the state of any recycled row it came from.
            if(null != expenses){
                // Only the exact string "0" counts as free. That case shows "免费" in dark grey and
                // hides both the badge and the old price.
                if(expenses.equals("0")){
                    holder.tv_payed.setBackgroundResource(R.drawable.lightgray_radius_big_bg);
                    holder.tv_payed.setVisibility(View.INVISIBLE);
                    holder.tv_new_money.setText("免费");
                    holder.tv_new_money.setTextColor(Color.parseColor("#2b2b2b"));
                    holder.tv_old_money.setVisibility(View.INVISIBLE);
                }else{
                    // A paid entry gets a grey "已购" badge; an unpaid one gets an orange "购买" badge
                    // that can be clicked.
                    if(ispayed){
                        holder.tv_payed.setBackgroundResource(R.drawable.lightgray_radius_big_bg);
                        holder.tv_payed.setText("已购");
                        holder.tv_payed.setVisibility(View.VISIBLE);
                        HolderUtil.setTextView(holder.tv_new_money,"¥"+bean.getNowMoney());
                        HolderUtil.setTextView(holder.tv_old_money,"¥"+bean.getOldMoney());
                        holder.tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
                    }else{
                        holder.tv_payed.setBackgroundResource(R.drawable.orange_radius_big_bg);
                        holder.tv_payed.setText("购买");
                        holder.tv_payed.setVisibility(View.VISIBLE);
                        HolderUtil.setTextView(holder.tv_new_money,"¥"+bean.getNowMoney());
                        HolderUtil.setTextView(holder.tv_old_money,"¥"+bean.getOldMoney());
                        holder.tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
                        // A new listener is made on every bind and captures this position's bean.
                        // For nowMoney 19.9 it passes "¥19.9" with the tag "yszp_course".
                        holder.tv_payed.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WindowUtil.gotoSelectPayPayge(bean.getIsemail(),bean.getId(),bean.getCountTitle(),"¥"+bean.getNowMoney(),"yszp_course",(Activity) context);
                            }
                        }));
                    }
                }

            }
            // Title, image and summary are set again here. This time the image radius is the raw
            // value 8, not 2 dp converted to pixels.
            HolderUtil.setTextView(holder.tv_count_title, bean.getCountTitle());
            HolderUtil.setImageViewRound(holder.img_count_img, bean.getCountImg(), context,8);
            HolderUtil.setTextView(holder.tv_abscontent, bean.getAbscontent());

        }
        }catch(Exception  e){
            e.printStackTrace();
        }
        return view;

    }

    /**
     * Holds the six child views found once per inflated row. If the view is null, every field
     * stays null.
     */
    public static class ViewHolder {
        public TextView tv_count_title,  tv_abscontent,tv_payed,tv_old_money, tv_new_money;
        public ImageView img_count_img;
        public ViewHolder(View view) {
            if (view != null) {
                img_count_img = (ImageView) view.findViewById(R.id.img_count_img);
                tv_payed = (TextView) view.findViewById(R.id.tv_payed);
                tv_count_title = (TextView) view.findViewById(R.id.tv_count_title);
                tv_abscontent = (TextView) view.findViewById(R.id.tv_abscontent);
                tv_old_money = (TextView) view.findViewById(R.id.tv_old_money);
                tv_new_money = (TextView) view.findViewById(R.id.tv_new_money);
            }
        }

    }
}
