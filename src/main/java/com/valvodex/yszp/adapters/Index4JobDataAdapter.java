/*
 * Binds job listing rows from Data beans, reusing row views through a ViewHolder kept in the view
 * tag. Each row gets title, salary, date, school name and logo, up to four welfare tags split from
 * a comma string, and a divider that is hidden on the last row. Taps are found by hand with a
 * touch listener that compares down and up positions, and a short move opens the job detail page.
 * After layout each row posts its height into listItemHeight, and once the bound position is the
 * last index the list is given to the registered HeightListener. Errors are printed and saved
 * through MyExceptionHandler rather than thrown.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class Index4JobDataAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Data> mList;
    private Context context;

    public Index4JobDataAdapter(List<Data> mList, Context con) {
        mInflater = LayoutInflater.from(con);
        this.mList = mList;
        this.context = con;
    }

    /**
     * The list reference is replaced, not copied, and listItemHeight is not cleared, so heights
     * gathered from earlier data stay.
     */
    public void updateData(List<Data> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // If mList is null the NullPointerException is caught and the list shows as empty.
        try {
            return mList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // A null list or an out-of-range index gives null instead of an exception.
        try {
            return mList.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The flexbox is emptied first because recycled holders still hold the previous row's tags;
     * the i <= 3 bound shows at most four tags, so six tags display indexes 0 to 3.
     */
    private void setTags(ViewHolder holder, List<String> listtags, String id) {
        holder.flexbox.removeAllViews();
        for (int i = 0; i < listtags.size() && i <= 3; i++) {
            TextView tv = new TextView(context);
            tv.setTextSize(12);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding here are raw pixels, while the text size of 12 is in sp.
            lp.setMargins(0, 5, 10, 5);
            tv.setText(listtags.get(i));
            tv.setBackgroundResource(R.drawable.light_gray_radius_bg);
            tv.setPadding(15, 10, 15, 10);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setLayoutParams(lp);
            holder.flexbox.addView(tv);
        }
    }

    /**
     * Position of the most recently bound row, shared by all rows; posted runnables read it when
     * they run, so it reflects the latest getView call, not their own row.
     */
    int dex = 0;


    /**
     * Casts context to Activity, so the adapter must be built with an Activity or a tap throws
     * ClassCastException.
     */
    void getJobDetailById(String jobdtail_id) {
        Bundle bundle = new Bundle();
        bundle.putString("jobintentkey", jobdtail_id);
        bundle.putString("joblistfrom", "fromuser");
        MainUtil.Companion.goPage(JobDetailFragment.class.getName(), bundle, (Activity) context);
    }


    /**
     * These coordinates are shared by every row's touch listener, which works because only one
     * gesture is tracked at a time.
     */
    private float DownX;// 定义浮点型变量显示当前触摸位置的X轴
    private float DownY;// 定义浮点型变量显示当前触摸位置的Y轴
    private float UpX;// 定义浮点型变量显示当前触摸位置的X轴
    private float UpY;// 定义浮点型变量显示当前触摸位置的Y轴

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        View view = convertView;
        try {
            final Data newInfo = mList.get(position);
            try {
                if (view != null) {
                    // A recycled row already carries its holder in the tag, so no lookups are
                    // repeated.
                    viewHolder = (ViewHolder) view.getTag();
                } else {
                    view = mInflater.inflate(R.layout.listview_job_item, null);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyExceptionHandler.saveExceptionTodb("1", e);
                // On failure the possibly null or unbound view is returned as it is.
                return view;
            }
            try {
                HolderUtil.setTextView(viewHolder.tvTitle, newInfo.getPosition_name());
                // Example: salaries 3000 and 5000 show as "3000-5000元/月".
                HolderUtil.setTextView(viewHolder.tvMoney, newInfo.getPosition_salary_s() + "-" + newInfo.getPosition_salary_e() + "元/月");
                HolderUtil.setTextView(viewHolder.tvData, newInfo.getPosition_datatime());
                HolderUtil.setTextView(viewHolder.tvEmployer, newInfo.getSchool_name());
                // A null logo or the value "0" falls back to the built-in kindergarten image.
                if (newInfo.getSchool_logo()!=null && !"0".equals(newInfo.getSchool_logo())){
                    HolderUtil.setCircleImagView(viewHolder.img_collegelogo,newInfo.getSchool_logo(),context);
                }else{
                    viewHolder.img_collegelogo.setImageResource(R.mipmap.image_kindergarten);
                }

                dex = position;
                HolderUtil.setTextView(viewHolder.tv_where, newInfo.getPosition_address_name());
                HolderUtil.setTextView(viewHolder.tv_experince, newInfo.getPosition_undergo_name());
                HolderUtil.setTextView(viewHolder.tv_educ, newInfo.getPosition_educ_name());
                if (newInfo.getPosition_welfare_name() != null) {
                    String xxx = newInfo.getPosition_welfare_name();
                    // An empty welfare string splits to a single "" entry and "," splits to none;
                    // the check below hides the tag area in both cases.
                    String[] splits = xxx.split(",");
                    List<String> listfuli = new ArrayList<>();
                    if (splits.length > 0) {
                        for (int i = 0; i < splits.length; i++) {
                            listfuli.add(splits[i]);
                        }
                    }
                    viewHolder.listfuli = listfuli;
                    if (listfuli.size() > 0 && !listfuli.get(0).equals("")) {
                        viewHolder.flexbox.setVisibility(View.VISIBLE);
                        setTags(viewHolder, listfuli, newInfo.getPosition_id().toString());
                    } else {
                        viewHolder.flexbox.setVisibility(View.GONE);
                    }
                } else {
                    // Clears tags left over from a recycled row before hiding the area.
                    viewHolder.flexbox.removeAllViews();
                    viewHolder.flexbox.setVisibility(View.GONE);
                }

                // The divider line is dropped under the final row only.
                if (position == mList.size() - 1) {
                    viewHolder.view_hightline.setVisibility(View.GONE);
                } else {
                    viewHolder.view_hightline.setVisibility(View.VISIBLE);
                }
                // Returning true consumes every event, so the row decides clicks by itself: down
                // at (100,200) and up at (105,208) moves at most 10 px and opens the detail page,
                // while up at (100,215) moves 15 px vertically and is ignored; the 25 px offset
                // cancels out in the difference.
                viewHolder.linContains.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                DownX = motionEvent.getRawX();
                                DownY = motionEvent.getRawY() - 25.0f;
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                UpX = motionEvent.getRawX();
                                UpY = motionEvent.getRawY() - 25.0f;
                                if (Math.abs(UpX - DownX) > 10f || Math.abs(UpY - DownY) > 10f) {
                                    //不做点击处理
                                } else {
                                    getJobDetailById(newInfo.getPosition_id().toString());
                                }
                                break;
                            }
                        }
                        return true;
                    }
                });

                // A separate effectively final copy is needed because viewHolder is reassigned
                // above and the anonymous Runnable cannot capture it.
                ViewHolder finalViewHolder = viewHolder;
                // Posting defers the height read to a later turn of the UI thread, after the
                // current layout pass.
                viewHolder.linContains.post(new Runnable() {
                    @Override
                    public void run() {
                        int yourItemHeight = finalViewHolder.linContains.getHeight();
                        // Heights are appended in the order the runnables run and not keyed by
                        // position; once there are as many as rows, rebinding recycled rows adds
                        // nothing.
                        if (listItemHeight.size() < mList.size()) {
                            listItemHeight.add(yourItemHeight);
                        }
                        // Fires whenever the last bound position is the final index, so the
                        // listener can be called more than once.
                        if (dex == mList.size() - 1) {
                            if (listItemHeight != null && heightListener != null) {
                                heightListener.giveYouMyItemsHeight(listItemHeight);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                MyExceptionHandler.saveExceptionTodb("1", e);
            }


        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return view;
    }


    class ViewHolder {
        TextView tvTitle;
        TextView tvMoney;
        TextView tvData;
        TextView tvEmployer;
        LinearLayout linContains;
        /**
         * Welfare tags parsed for the row currently bound to this holder.
         */
        List<String> listfuli;
        RecycleFuli4IndexAdapter recycleFuli4IndexAdapter;
        View view_hightline;
        TextView tv_where;
        TextView tv_experince;
        TextView tv_educ;
        ImageView img_collegelogo;
        FlexboxLayout flexbox;
        ImageView img_logo_V;

        private void assignViews(View view) {
            flexbox = view.findViewById(R.id.flexbox);
            linContains = view.findViewById(R.id.lin_contains);
            img_collegelogo = view.findViewById(R.id.img_collegelogo);
            tvTitle = view.findViewById(R.id.tv_title);
            tvMoney = view.findViewById(R.id.tv_money);
            tv_where = view.findViewById(R.id.tv_where);
            tv_experince = view.findViewById(R.id.tv_experince);
            tv_educ = view.findViewById(R.id.tv_educ);
            tvData = view.findViewById(R.id.tv_data);
            tvEmployer = view.findViewById(R.id.tv_employer);
            view_hightline = view.findViewById(R.id.view_hightline);
            img_logo_V = view.findViewById(R.id.img_logo_V);
        }

        /**
         * A null view leaves every field null.
         */
        ViewHolder(View view) {
            if (view != null) {
                assignViews(view);
            }
        }

    }

    /**
     * Receives the collected row heights in the order they were recorded.
     */
    public interface HeightListener {
        void giveYouMyItemsHeight(List<Integer> listItemHeight);
    }

    List<Integer> listItemHeight = new ArrayList<>();
    private HeightListener heightListener;

    /**
     * Despite its name this only registers the listener that receives the heights.
     */
    public void setListItemHeight(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

}
