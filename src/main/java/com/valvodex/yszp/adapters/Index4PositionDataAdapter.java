/*
 * Adapts a list of Data beans into ListView rows, where each bean becomes either a section header
 * row or a job row. getView reuses recycled rows through a ViewHolder stored as the row's tag,
 * then picks the branch by whether the bean carries a Midtitle. Job rows get their texts, a school
 * logo and up to four welfare tags through setTags. A touch listener on each job row tells taps
 * from drags using start coordinates kept in adapter fields, and a tap opens the job detail screen
 * for that bean's position id. updateData swaps the backing list and asks the list view to redraw.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.valvodex.yszp.proxys.ChangeActivityProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MyExceptionHandler;

import java.util.ArrayList;
import java.util.List;

public class Index4PositionDataAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Data> mList;
    /**
     * Coordinates from the latest ACTION_DOWN and ACTION_UP; they live on the adapter, so every
     * row's listener reads and writes the same four values.
     */
    private float DownX, DownY, UpX, UpY;

    private Context context;

    public Index4PositionDataAdapter(List<Data> list, Context context) {
        mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.context = context;
    }

    /**
     * Assigns the caller's list reference, so later changes to that list show up after the next
     * notifyDataSetChanged.
     */
    public void updateData(List<Data> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list makes size() throw; the exception is caught and the count falls back to 0,
        // so the list view shows no rows.
        try {
            return mList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A position out of range or a null list yields null instead of an exception.
        try {
            return mList.get(position);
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
     * Caches the view lookups of one inflated listview_job_item row so a recycled row skips
     * findViewById; lin_contains and linContains are looked up by the same id.
     */
    class ViewHolder {
        LinearLayout lin_mid;
        LinearLayout lin_contains;
        TextView tv_nodata_text;
        TextView tv_tuijiantex;
        FlexboxLayout flexbox;
        LinearLayout linContains;
        ImageView img_collegelogo;
        TextView tvTitle;
        TextView tvMoney;
        TextView tv_educ;
        TextView tv_exprence;
        TextView tv_where;
        TextView tvData;
        TextView tvEmployer;
        View view_hightline;
        RecycleFuli4IndexAdapter recycleFuli4IndexAdapter;
        ImageView img_logo_V;
        List<String> listfuli;

        ViewHolder(View view) {
            if (view != null) {
                assignViews(view);
            }
        }

        private void assignViews(View view) {
            lin_mid = view.findViewById(R.id.lin_mid);
            lin_contains = view.findViewById(R.id.lin_contains);
            tv_nodata_text = view.findViewById(R.id.tv_nodata_text);
            tv_tuijiantex = view.findViewById(R.id.tv_tuijiantex);
            flexbox = view.findViewById(R.id.flexbox);
            linContains = view.findViewById(R.id.lin_contains);
            img_collegelogo = view.findViewById(R.id.img_collegelogo);
            tvTitle = view.findViewById(R.id.tv_title);
            tvMoney = view.findViewById(R.id.tv_money);
            tv_educ = view.findViewById(R.id.tv_educ);
            tv_exprence = view.findViewById(R.id.tv_exprence);
            tv_where = view.findViewById(R.id.tv_where);
            tvData = view.findViewById(R.id.tv_data);
            tvEmployer = view.findViewById(R.id.tv_employer);
            view_hightline = view.findViewById(R.id.view_hightline);
            img_logo_V = view.findViewById(R.id.img_logo_V);
        }
    }

    //最多显示四个福利标签
    private void setTags(final ViewHolder holder, List<String> userTagsInfos) {
        // Clears tags left by whichever bean this recycled row showed before, so tags never pile
        // up across binds.
        holder.flexbox.removeAllViews();
        for (int i = 0; i < userTagsInfos.size(); i++) {
            // Stops after index 3, so at most four tags are added; five welfare names show only
            // the first four.
            if (i > 3) {
                break;
            }
            TextView textView = new TextView(context);
            textView.setTextSize(12);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding here are raw pixel values, while setTextSize(12) is in scaled
            // pixels by default.
            params.setMargins(0, 5, 10, 5);
            textView.setText(userTagsInfos.get(i));
            textView.setBackgroundResource(R.drawable.light_gray_radius_bg);
            textView.setPadding(15, 10,15, 10);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setLayoutParams(params);
            holder.flexbox.addView(textView);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        try {
            // The bean is fetched first, so a bad position throws into the catch below before any
            // view is inflated or changed.
            final Data bean = mList.get(position);
            if (convertView != null) {
                view = convertView;
                holder = (ViewHolder) view.getTag();

            } else {
                // Inflated with a null parent, so the row is not attached here; the ListView
                // attaches it after getView returns.
                view = mInflater.inflate(R.layout.listview_job_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            // A non-null Midtitle marks a header row: the job content is hidden and the title is
            // shown, plus the Updownword text when it is present.
            if (bean.getMidtitle() != null) {
                holder.lin_mid.setVisibility(View.VISIBLE);
                holder.lin_contains.setVisibility(View.GONE);
                holder.tv_tuijiantex.setVisibility(View.VISIBLE);
                holder.tv_tuijiantex.setText(bean.getMidtitle());

                holder.view_hightline.setVisibility(View.GONE);
                if (bean.getUpdownword() != null) {
                    holder.tv_nodata_text.setVisibility(View.VISIBLE);
                    holder.tv_nodata_text.setText(bean.getUpdownword());
                } else {
                    holder.tv_nodata_text.setVisibility(View.GONE);
                }
            } else {

                holder.lin_mid.setVisibility(View.GONE);


                holder.lin_contains.setVisibility(View.VISIBLE);
                HolderUtil.setTextView(holder.tvTitle, bean.getPosition_name());
                // Joins start and end salary with a dash and a fixed suffix, so 3000 and 5000 give
                // "3000-5000" followed by the suffix.
                HolderUtil.setTextView(holder.tvMoney, bean.getPosition_salary_s() + "-" + bean.getPosition_salary_e() + "元/月");
                HolderUtil.setTextView(holder.tvData, bean.getPosition_datatime());
                HolderUtil.setTextView(holder.tvEmployer, bean.getSchool_name());
                HolderUtil.setCircleImagView(holder.img_collegelogo, bean.getSchool_logo(), context);
                HolderUtil.setTextView(holder.tv_where, bean.getPosition_address_name());
                HolderUtil.setTextView(holder.tv_exprence, bean.getPosition_undergo_name());
                HolderUtil.setTextView(holder.tv_educ, bean.getPosition_educ_name());
                if (bean.getPosition_welfare_name() != null) {
                    // Welfare names arrive as one comma-separated string, so "a,b" becomes two
                    // tags. An empty string splits into a single empty entry, which the check
                    // below treats as no tags and hides the flexbox.
                    String[] listfuli = bean.getPosition_welfare_name().split(",");
                    List<String> userTagsInfos = new ArrayList<>();
                    if (listfuli.length > 0) {
                        for (int i = 0; i < listfuli.length; i++) {
                            userTagsInfos.add(listfuli[i]);
                        }
                    }
                    holder.listfuli = userTagsInfos;
                    if (userTagsInfos.size() > 0 && !userTagsInfos.get(0).equals("")) {
                        holder.flexbox.setVisibility(View.VISIBLE);
                        setTags(holder,holder.listfuli);
                    } else {
                        holder.flexbox.setVisibility(View.GONE);
                    }
                } else {
                    holder.flexbox.setVisibility(View.GONE);
                }
            }

            // The badge is shown only when the VIP status equals 1; any other value hides it.
            if (bean.getSchool_vip_status()-1==0){
                holder.img_logo_V.setVisibility(View.VISIBLE);
            }else {
                holder.img_logo_V.setVisibility(View.GONE);
            }

            // Decided after both branches, so the last row always hides its bottom divider and
            // every other row shows it.
            if (position == mList.size() - 1) {
                holder.view_hightline.setVisibility(View.GONE);
            } else {
                holder.view_hightline.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind and replaces the one from the row's previous
            // bean, so a tap always refers to the bean bound now.
            holder.linContains.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    switch (motionEvent.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            DownX = motionEvent.getRawX();
                            DownY = motionEvent.getRawY() - 25f;
                            break;

                        case MotionEvent.ACTION_UP:
                            UpX = motionEvent.getRawX();
                            UpY = motionEvent.getRawY() - 25f;

                            // 抬起时位移不超过10视为点击
                            if (!(Math.abs(UpX - DownX) > 10f) && !(Math.abs(UpY - DownY) > 10f)) {
                                // The context is cast to Activity here, so the adapter must be
                                // built with an Activity for a tap to open the detail screen.
                                ChangeActivityProxy.getJobDetailById(bean.getPosition_id(),
                                        (Activity) context);
                            }
                            break;
                    }
                    // Returning true consumes the whole gesture, which is what lets this listener
                    // receive the ACTION_UP after its ACTION_DOWN.
                    return true;
                }
            });

        } catch (Exception e) {
            // Any failure while binding is printed and stored through MyExceptionHandler, and the
            // row is still returned, possibly only partly filled.
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }
        return view;

    }
}
