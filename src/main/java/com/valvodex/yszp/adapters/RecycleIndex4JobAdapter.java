/*
 * Lists job postings under an optional header view, each showing title, salary, date, employer
 * logo, requirements and up to four welfare tags. Position 0 is always kept for the header, so
 * data rows read tagsList at position minus one and the count is one more than the list. A tap is
 * detected from raw touch coordinates kept in adapter fields shared by all rows, and a tap within
 * 10 pixels opens the job detail page through MainUtil with the posting id in a Bundle. Binding
 * errors are caught per row, printed and saved through MyExceptionHandler.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.util.DataUtil;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class RecycleIndex4JobAdapter extends RecyclerView.Adapter<RecycleIndex4JobAdapter.ViewHolder> {

    /**
     * Raw screen coordinates of the latest press and release, shared by every row; each touch
     * overwrites them.
     */
    private float DownX;
    private float DownY;
    private float UpX;
    private float UpY;

    private View mHeaderView;
    List<KotlinBeans.BaseData> tagsList = new ArrayList<>();
    Context context;

    public RecycleIndex4JobAdapter(Context context) {
        this.context = context;
    }

    public RecycleIndex4JobAdapter(List<KotlinBeans.BaseData> tagsList, Context context) {
        this.tagsList = tagsList;
        this.context = context;
    }

    /**
     * The header takes position 0; notifying an insert there shifts the existing rows down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);

    }

    /**
     * Stores the given list reference rather than a copy, then binds every row again.
     */
    public void updateRecycler(List<KotlinBeans.BaseData> tagsList) {
        this.tagsList = tagsList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // getItemViewType returns the position itself, so only position 0 maps to type 0 and gets
        // the header holder; without a header view, position 0 is inflated as an ordinary job row.
        if (viewType == 0 && mHeaderView != null) {
            return new HeadHolder(mHeaderView);
        }
        View view = null;
        view = View.inflate(parent.getContext(), R.layout.listview_job_item, null);
        holder = (ViewHolder) new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is left unbound because it is the header slot.
        if (position != 0) {
            try {
                final KotlinBeans.BaseData bean = tagsList.get(position - 1);
                // A row whose status is "positionnodata" shows only the no-data text and hides the
                // job content.
                if (bean.getStatus() != null && bean.getStatus().equals("positionnodata")) {
                    holder.tdv_nodatashow.setVisibility(View.VISIBLE);
                    holder.linContains.setVisibility(View.GONE);
                } else {
                    holder.tdv_nodatashow.setVisibility(View.GONE);
                    holder.linContains.setVisibility(View.VISIBLE);
                    HolderUtil.setTextView(holder.tvTitle, bean.getName());
                    HolderUtil.setTextView(holder.tvMoney, bean.getSalary());
                    HolderUtil.setTextView(holder.tvData, bean.getDatatime());
                    HolderUtil.setTextView(holder.tvEmployer, bean.getSchoolname());

                    // A missing logo or the value "0" falls back to the bundled kindergarten
                    // image.
                    if (bean.getLogo_src() != null && !"0".equals(bean.getLogo_src()))
                        HolderUtil.setCircleImagView(holder.img_collegelogo, bean.getLogo_src(), context);
                    else
                        holder.img_collegelogo.setImageResource(R.mipmap.image_kindergarten);

                    HolderUtil.setTextView(holder.tv_where, bean.getAddress());
                    HolderUtil.setTextView(holder.tv_exprence, bean.getUndergo());
                    HolderUtil.setTextView(holder.tv_educ, bean.getEduc());
                    // Data rows run from 1 to tagsList.size(), so only the last posting loses its
                    // divider; with three postings, position 3 gets none.
                    if (position == tagsList.size()) {
                        holder.view_hightline.setVisibility(View.GONE);
                    } else {
                        holder.view_hightline.setVisibility(View.VISIBLE);
                    }
                    // Shows the badge only when the vip value is exactly 1; a null value hides it.
                    if (bean.getUservip() != null && bean.getUservip() - 1 == 0) {
                        holder.img_logo_V.setVisibility(View.VISIBLE);
                    } else {
                        holder.img_logo_V.setVisibility(View.GONE);
                    }

                    String welfare = bean.getWelfare();
                    // Welfare is a comma-separated string: "a,b" gives two tags, while "," splits
                    // into zero parts and hides the tag row.
                    if (welfare.length() > 0) {
                        String[] split = welfare.split(",");
                        if (split.length > 0) {
                            setTags(holder, DataUtil.converArray2List(split), (bean.getDetailsid()).toString());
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
                                    // The same 25-pixel offset is taken off at press and at
                                    // release, so it cancels out in the distance test.
                                    DownY = motionEvent.getRawY() - 25.0f;
                                    break;

                                case MotionEvent.ACTION_UP:
                                    UpX = motionEvent.getRawX();
                                    UpY = motionEvent.getRawY() - 25.0f;
                                    // Movement over 10 pixels on either axis counts as a scroll,
                                    // not a tap; a press at (100, 200) released at (105, 212)
                                    // moves 12 vertically and opens nothing.
                                    if (Math.abs(UpX - DownX) > 10 || Math.abs(UpY - DownY) > 10) {

                                    } else {
                                        getJobDetailById((bean.getDetailsid()).toString());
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
            // Only indices 0 to 3 are added, so a list of five welfare items shows the first four.
            if (i <= 3) {
                TextView textView = new TextView(context);
                textView.setTextSize(12);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding here are raw pixels, not density-independent units.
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


    /**
     * 头部的实体类
     */
    class HeadHolder extends RecycleIndex4JobAdapter.ViewHolder {
        Banner banner;

        public HeadHolder(View itemView) {
            // Runs the job-row lookups from ViewHolder on the header view too; ids absent from the
            // header leave those fields null.
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }
    }

    /**
     * 声明一个内部类ViewHodlder继承RecyclerView的ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linContains;
        TextView tvTitle;
        TextView tvMoney;
        TextView tvData;//日期
        TextView tvEmployer;//雇主名称
        ImageView img_collegelogo;
        FlexboxLayout flexbox;
        List<String> listfuli;
        TextView tv_educ, tv_exprence, tv_where;
        View view_hightline;
        TextView tdv_nodatashow;
        ImageView img_logo_V;

        public ViewHolder(View view) {
            super(view);
            linContains = view.findViewById(R.id.lin_contains);
            tvTitle = view.findViewById(R.id.tv_title);
            tvMoney = view.findViewById(R.id.tv_money);
            //招聘要求
            tv_educ = view.findViewById(R.id.tv_educ);
            tv_exprence = view.findViewById(R.id.tv_exprence);
            tv_where = view.findViewById(R.id.tv_where);
            tvData = view.findViewById(R.id.tv_data);
            tvEmployer = view.findViewById(R.id.tv_employer);
            img_collegelogo = view.findViewById(R.id.img_collegelogo);
            flexbox = view.findViewById(R.id.flexbox);
            view_hightline = view.findViewById(R.id.view_hightline);
            tdv_nodatashow = view.findViewById(R.id.tdv_nodatashow);
            img_logo_V = view.findViewById(R.id.img_logo_V);
        }
    }

    /**
     * 根据标签跳转到详情界面
     *
     * @param tagId 标签id
     */
    void getJobDetailById(String tagId) {
        // Passes the job id under "jobintentkey" and the origin "fromuser" under "joblistfrom";
        // context must be an Activity for the cast.
        Bundle bundle = new Bundle();
        bundle.putString("jobintentkey", tagId);
        bundle.putString("joblistfrom", "fromuser");
        MainUtil.Companion.goPage(JobDetailFragment.class.getName(), bundle, (Activity) context);

    }

    @Override
    public int getItemCount() {
        // Both branches give size plus one: an empty list still yields one row for the header
        // slot.
        return tagsList.size() > 0 ? tagsList.size() + 1 : 1;
    }

    /**
     * Each position is its own view type, which is how onCreateViewHolder tells the header slot
     * from job rows.
     */
    public int getItemViewType(int position) {
        return position;
    }


}
