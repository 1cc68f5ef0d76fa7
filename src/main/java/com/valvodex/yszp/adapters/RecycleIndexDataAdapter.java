/*
 * Lists job postings from Data beans under an optional header view, plus section rows that show a
 * heading and an optional note in place of a posting. Position 0 is kept aside: getItemCount adds
 * one to the list, onBindViewHolder skips it, and data rows read tagsList at position minus one.
 * Taps on a posting open the job detail page through MainUtil.goJobDetail with the posting id and
 * the origin "fromuser". Press and release coordinates are kept in adapter fields shared by all
 * rows, and binding errors are caught per row, printed and saved through MyExceptionHandler.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.util.DataUtil;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class RecycleIndexDataAdapter extends RecyclerView.Adapter<RecycleIndexDataAdapter.ViewHolder> {

    /**
     * Raw coordinates of the latest press and release on any row, overwritten by each touch.
     */
    private float DownX;
    private float DownY;
    private float UpX;
    private float UpY;
    /**
     * 头布局，声明两个类型
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;
    List<Data> tagsList = new ArrayList<>();
    Context context;

    public RecycleIndexDataAdapter(List<Data> tagsList, Context context) {
        this.tagsList = tagsList;
        this.context = context;
    }


    public RecycleIndexDataAdapter() {
    }

    /**
     * Puts the header at position 0 and notifies an insert there; getItemCount does not change,
     * because that slot is counted whether or not a header is set.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);

    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header view every position, 0 included, is a normal row, so position 0 is then
        // inflated as a job row but left unbound.
        if (mHeaderView == null)
            return TYPE_NORMAL;
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecycleIndexDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header is wrapped in the common holder; lookups of ids absent from the header
            // leave those fields null.
            return new ViewHolder(mHeaderView);
        }
        // Inflating against parent with attachToRoot false keeps the layout params from the item
        // XML without adding the view to the list yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_job_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    /**
     * 添加福里那标签
     *
     * @param holder
     * @param fuliList
     */
    private void setTags(ViewHolder holder, List<String> fuliList, String jobId) {
        // A recycled row still holds its earlier tags, so they are cleared before new ones are
        // added.
        holder.flexbox.removeAllViews();
        for (int i = 0; i < fuliList.size(); i++) {
            // Only the first four items, indices 0 to 3, become tags; a five-item list drops the
            // fifth.
            if (i <= 3) {
                TextView textView = new TextView(context);
                textView.setTextSize(12);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding here are raw pixels.
                lp.setMargins(0, 10, 18, 11);
                textView.setText(fuliList.get(i));
                textView.setBackgroundResource(R.drawable.light_gray_radius_bg);
                textView.setPadding(15, 10, 15, 10);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setLayoutParams(lp);
                holder.flexbox.addView(textView);
            }

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is the header slot and is never bound.
        if (position != 0) {
            try {
                final Data bean =  tagsList.get(position - 1);
                // Set on every bound row before the section check; on posting rows the touch
                // listener below consumes events, so the tap test there decides navigation.
                holder.linContains.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainUtil.Companion.goJobDetail(bean.getPosition_id(), (Activity) context, "fromuser");
                    }
                });
                holder.tdv_nodatashow.setVisibility(View.GONE);
                    holder.linContains.setVisibility(View.VISIBLE);
                    HolderUtil.setTextView(holder.tvTitle, bean.getPosition_name());
                    // Salary reads start, a dash, end and the monthly unit; 3000 and 5000 give
                    // "3000-5000元/月".
                    HolderUtil.setTextView(holder.tvMoney, bean.getPosition_salary_s()+"-"+bean.getPosition_salary_e()+"元/月");
                    HolderUtil.setTextView(holder.tvData, bean.getPosition_datatime());
                    HolderUtil.setTextView(holder.tvEmployer, bean.getSchool_name());

                    // A missing logo or the value "0" falls back to the bundled default head
                    // image.
                    if (bean.getSchool_logo() != null && !"0".equals(bean.getSchool_logo()))
                        HolderUtil.setCircleImagView(holder.img_collegelogo, bean.getSchool_logo(), context);
                    else
                        holder.img_collegelogo.setImageResource(R.mipmap.personalpage_kindergartendefaulthead);

                // A non-null midtitle marks a section row: it shows the heading block, hides the
                // posting body and its divider, and shows the updownword note only when present;
                // the posting fields filled above stay hidden.
                if(bean.getMidtitle()!=null) {
                    holder.lin_mid.setVisibility(View.VISIBLE);
                    holder.linContains.setVisibility(View.GONE);
                    holder.tv_tuijiantex.setVisibility(View.VISIBLE);
                    holder.tv_tuijiantex.setText(bean.getMidtitle());
                    holder.view_hightline.setVisibility(View.GONE);
                    if (bean.getUpdownword() != null) {
                        holder.tv_nodata_text.setVisibility(View.VISIBLE);
                        holder.tv_nodata_text.setText(bean.getUpdownword());
                    }else   holder.tv_nodata_text.setVisibility(View.GONE);
                }else {
                    holder.lin_mid.setVisibility(View.GONE);
                    holder.linContains.setVisibility(View.VISIBLE);
                    HolderUtil.setTextView(holder.tv_where, bean.getPosition_address_name());
                    HolderUtil.setTextView(holder.tv_exprence, bean.getPosition_undergo_name());
                    HolderUtil.setTextView(holder.tv_educ, bean.getPosition_educ_name());
                    // Data rows span 1 to tagsList.size(), so only the last posting loses its
                    // divider; with four postings, position 4.
                    if (position == tagsList.size()) {
                        holder.view_hightline.setVisibility(View.GONE);
                    } else {
                        holder.view_hightline.setVisibility(View.VISIBLE);
                    }
                    // The badge shows only for a vip status of exactly 1.
                    if (bean.getSchool_vip_status() == 1) {
                        holder.img_logo_V.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_logo_V.setVisibility(View.GONE);
                    }

                    String welfare = bean.getPosition_welfare_name();
                    // Comma-separated welfare names become at most four tags in setTags; ","
                    // splits into zero parts and hides the tag row.
                    if (welfare.length() > 0) {
                        String[] split = welfare.split(",");
                        if (split.length > 0) {
                            setTags(holder, DataUtil.converArray2List(split), (bean.getPosition_id()));
                            holder.flexbox.setVisibility(View.VISIBLE);
                        } else {
                            holder.flexbox.setVisibility(View.GONE);
                        }
                    } else {
                        holder.flexbox.setVisibility(View.GONE);
                    }
                    //设置放置在手指随处点击
                    holder.linContains.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    DownX = motionEvent.getRawX();
                                    // The 25-pixel offset is taken off at both press and release
                                    // and cancels out in the distance test.
                                    DownY = motionEvent.getRawY() - 25.0f;
                                    break;

                                case MotionEvent.ACTION_UP:
                                    UpX = motionEvent.getRawX();
                                    UpY = motionEvent.getRawY() - 25.0f;
                                    // More than 10 pixels of movement on either axis is treated as
                                    // a scroll; a press at (100, 200) released at (108, 205) is a
                                    // tap and opens the detail page.
                                    if (Math.abs(UpX - DownX) > 10 || Math.abs(UpY - DownY) > 10) {

                                    } else {
                                        MainUtil.Companion.goJobDetail(bean.getPosition_id(), (Activity) context, "fromuser");
                                    }
                                    break;
                            }
                            return true;
                        }
                    });
                }


            } catch (Exception e) {
                e.printStackTrace();
                MyExceptionHandler.saveExceptionTodb("1", e);
            }
        }
    }

    /**
     * 声明一个内部类ViewHodlder继承RecyclerView的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linContains;
        TextView tv_educ, tv_exprence, tv_where;
        TextView tvTitle;
        TextView tvMoney;
        TextView tvData;//日期
        TextView tvEmployer;//雇主名称
        ImageView img_collegelogo;
        FlexboxLayout flexbox;
        View view_hightline;
        TextView tdv_nodatashow;
        ImageView img_logo_V;
        public LinearLayout lin_mid;
        public TextView tv_nodata_text, tv_tuijiantex;
        List<String> listfuli;

        public ViewHolder(View view) {
            super(view);
            // A failed cast is caught and printed, leaving later fields null; a header view
            // lacking these ids gives nulls without an exception.
            try {
                linContains = (LinearLayout) view.findViewById(R.id.lin_contains);

                lin_mid = (LinearLayout) view.findViewById(R.id.lin_mid);
                tv_nodata_text = (TextView) view.findViewById(R.id.tv_nodata_text);
                tv_tuijiantex = (TextView) view.findViewById(R.id.tv_tuijiantex);


                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvMoney = (TextView) view.findViewById(R.id.tv_money);
                //招聘要求
                tv_educ = (TextView) view.findViewById(R.id.tv_educ);
                tv_exprence = (TextView) view.findViewById(R.id.tv_exprence);
                tv_where = (TextView) view.findViewById(R.id.tv_where);
                tvData = (TextView) view.findViewById(R.id.tv_data);
                tvEmployer = (TextView) view.findViewById(R.id.tv_employer);
                img_collegelogo = (ImageView) view.findViewById(R.id.img_collegelogo);
                flexbox = (FlexboxLayout) view.findViewById(R.id.flexbox);
                view_hightline = (View) view.findViewById(R.id.view_hightline);
                tdv_nodatashow = (TextView) view.findViewById(R.id.tdv_nodatashow);
                img_logo_V = (ImageView) view.findViewById(R.id.img_logo_V);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the list, counting position 0 whether or not a header view is set.
        return tagsList.size()+1;
    }


}
