/*
 * Lists the sections of one course in a RecyclerView and decides per row whether it can be opened
 * and where a tap leads. The course-level expense and isbuy strings passed to the constructor
 * apply to every row and set the shared isavilable field during each bind. A tap branches on the
 * section style: video fetches section details and then opens the video activity, audio and
 * picture-text open fragment pages through MainUtil.goPage, and email shows a popup whose
 * submitted address is sent with the same details request. Locked rows get a listener that only
 * shows a toast.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.beans.ZpCouseResponse;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.couse.Count4PicAndTxtFragment;
import com.valvodex.yszp.pages.couse.Count4SoundFragment;
import com.valvodex.yszp.pages.couse.Count4ViedoActivity;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.popwin.ShowSendEmilWindow;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程详情的adapter
 */
public class CountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each lookup is skipped when the view is null, leaving all fields null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_logo;
        public TextView tv_right_status;
        public ImageView img_timetag;
        public TextView tv_post_time;
        public TextView tv_count_time;
        public TextView tv_title;
        public LinearLayout lin_contains;
        public LinearLayout lin_root;
        public LinearLayout lin_time_contains;
        public ImageView img_isbuy;

        public ViewHolder(View view) {
            super(view);
            if (view != null) {
                img_logo = (ImageView) view.findViewById(R.id.img_logo);
                tv_right_status = (TextView) view.findViewById(R.id.tv_right_status);
                img_timetag = (ImageView) view.findViewById(R.id.img_timetag);
                tv_post_time = (TextView) view.findViewById(R.id.tv_post_time);
                tv_count_time = (TextView) view.findViewById(R.id.tv_count_time);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                lin_contains = (LinearLayout) view.findViewById(R.id.lin_contains);
                lin_root = (LinearLayout) view.findViewById(R.id.lin_root);
                lin_time_contains = (LinearLayout) view.findViewById(R.id.lin_time_contains);
                img_isbuy = (ImageView) view.findViewById(R.id.img_isbuy);
            }
        }
    }

    private Context context;

    /**
     * The constructor replaces this default with the caller's list, which getItemCount and
     * onBindViewHolder read directly.
     */
    List<CourseBean> tagsList = new ArrayList<CourseBean>();

    /**
     * context is cast to Activity for clicks and popups, and to ExpandActivity when an email
     * section is bound, so it must be that activity for courses with email sections.
     */
    public CountListAdapter(List<CourseBean> list, Context context, String countid, String countImg, String counttitle, String expense, String isbuy) {
        this.tagsList = list;
        this.context = context;
        this.countid = countid;
        this.countImg = countImg;
        this.counttitle = counttitle;
        this.expense = expense;
        this.isbuy = isbuy;
    }

    private String countid;
    private String countImg;
    private String counttitle;
    private String expense;//是否收费
    private String isbuy;//是否购买

    /**
     * Builds the email popup for one section; a submitted address calls getdataFromNet with
     * position 0, and because the email is non-null the response does not open any page. The cast
     * to ExpandActivity supplies the background view that the popup uses.
     */
    ShowSendEmilWindow initPop(final String type, final String sectionid) {
        ShowSendEmilWindow showSendEmilWindow = new ShowSendEmilWindow((Activity) context, ((Activity) context).getLayoutInflater(), countid, sectionid);
        showSendEmilWindow.setShowSendEmilWindowListner(new ShowSendEmilWindow.ShowSendEmilWindowListner() {
            @Override
            public void dosomething(String email) {
                getdataFromNet((Activity) context, sectionid, type, email, 0);
            }
        });
        showSendEmilWindow.viewmeng = ((ExpandActivity) context).view_bg;
        return showSendEmilWindow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_countlist_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public int getItemCount() {
        return tagsList.size();
    }

    /**
     * Shared by all rows and rewritten on each bind, only when expense is "0" or "1"; for any
     * other or null expense it keeps the value the previous bind left.
     */
    boolean isavilable = false;//是否可以正常查看

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final CourseBean bean = tagsList.get(position);
        // Resets views that a recycled holder may still show; only video and audio rows show the
        // status again.
        holder.tv_right_status.setVisibility(View.GONE);
        holder.tv_post_time.setVisibility(View.GONE);

        HolderUtil.setTextView(holder.tv_title, bean.getSection_title());
        // A null or empty title hides the row contents while keeping its height, but the rest of
        // the bind still runs.
        if (bean.getSection_title() == null||bean.getSection_title().equals("")) {
            holder.lin_root.setVisibility(View.INVISIBLE);
        } else {
            holder.lin_root.setVisibility(View.VISIBLE);
        }
        //根据是否收费和是否购买判断能否查看
        if (expense != null) {
            // Example: expense "1" with isbuy "0" or null sets the lock icon and isavilable false,
            // while expense "0" or isbuy "1" hides it and sets isavilable true.
            if (expense.equals("0")) {
                holder.img_isbuy.setVisibility(View.GONE);
                isavilable = true;
            } else if (expense.equals("1")) {
                if (isbuy != null) {
                    if (isbuy.equals("1")) {
                        holder.img_isbuy.setVisibility(View.GONE);
                        isavilable = true;
                    } else {
                        holder.img_isbuy.setVisibility(View.VISIBLE);
                        isavilable = false;
                    }
                } else {
                    holder.img_isbuy.setVisibility(View.VISIBLE);
                    isavilable = false;
                }
            }
        }
        // The toast listener is set first; for available rows the style branches below replace it,
        // so only locked rows keep it.
        if (!isavilable) {
            holder.lin_contains.setOnClickListener(new ClickProxy(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showerr("购买后才能查看~", context);
                }
            }));
        }

        // The section style must be non-null, since each branch calls equals on it and this method
        // has no catch.
        if (bean.getSection_style().equals("2")) {//视频样式
            holder.img_logo.setImageResource(R.mipmap.image_video);
            // The progress text is only updated when present, but the status view is shown either
            // way.
            if (bean.getSection_schedule() != null) {
                holder.tv_right_status.setText("完成度:" + bean.getSection_schedule() + "%");
            }
            holder.tv_right_status.setVisibility(View.VISIBLE);
            if (bean.getSection_time() != null) {
                holder.tv_count_time.setText(bean.getSection_time());
                holder.lin_time_contains.setVisibility(View.VISIBLE);
            } else {
                holder.lin_time_contains.setVisibility(View.INVISIBLE);
            }
            if (isavilable) {
                holder.lin_contains.setOnClickListener(new ClickProxy(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks login first; the null email makes the details response open the
                        // video page for this position.
                        if (MainUtil.Companion.checkIsloginOrGoLogin((Activity) context)) {
                            getdataFromNet((Activity) context, bean.getSection_id(), bean.getSection_style(), null, position);
                        }
                    }
                }));
            }
        } else if (bean.getSection_style().equals("3")) {//音频样式
            holder.img_logo.setImageResource(R.mipmap.image_audio);
            holder.tv_right_status.setText("完成度:" + bean.getSection_schedule() + "%");
            holder.tv_right_status.setVisibility(View.VISIBLE);
            if (bean.getSection_time() != null) {
                holder.tv_count_time.setText(bean.getSection_time());
                holder.lin_time_contains.setVisibility(View.VISIBLE);
            } else {
                holder.lin_time_contains.setVisibility(View.INVISIBLE);
            }
            if (isavilable) {
                holder.lin_contains.setOnClickListener(new ClickProxy(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainUtil.Companion.checkIsloginOrGoLogin((Activity) context)) {
                            // The audio page receives the keys "sectionid" and "countid".
                            Bundle bundle = new Bundle();
                            bundle.putString("sectionid", bean.getSection_id());
                            bundle.putString("countid", countid);
                            MainUtil.Companion.goPage(Count4SoundFragment.class.getName(), bundle, (Activity) context);

                        }
                    }
                }));
            }
        } else if (bean.getSection_style().toString().equals("1")) {//图文样式
            holder.img_logo.setImageResource(R.mipmap.image_text);
            holder.lin_time_contains.setVisibility(View.INVISIBLE);
            if (isavilable) {
                holder.lin_contains.setOnClickListener(new ClickProxy(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainUtil.Companion.checkIsloginOrGoLogin((Activity) context)) {
                            Bundle b = new Bundle();
                            // The picture-text page reads the section id under "sectionidnew",
                            // together with the course id and the section title.
                            b.putString("sectionidnew", bean.getSection_id());
                            b.putString("countid", countid);
                            b.putString("sectiontitle", bean.getSection_title());
                            MainUtil.Companion.goPage(Count4PicAndTxtFragment.class.getName(), b, (Activity) context);
                        }
                    }
                }));
            }
        } else if (bean.getSection_style().equals("4")) {//邮件样式
            holder.img_logo.setImageResource(R.mipmap.image_data);
            holder.lin_time_contains.setVisibility(View.INVISIBLE);
            // Email rows reuse the lock icon view as an email icon and always show it, whatever
            // the purchase state set above.
            holder.img_isbuy.setImageResource(R.mipmap.ic_email);
            holder.img_isbuy.setVisibility(View.VISIBLE);
            // The popup is built on every bind of this row, even when the row is locked and the
            // popup is never shown.
            final ShowSendEmilWindow showSendEmilWindow = initPop(bean.getSection_style(), bean.getSection_id());
            if (isavilable) {
                holder.lin_contains.setOnClickListener(new ClickProxy(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MainUtil.Companion.checkIsloginOrGoLogin((Activity) context)) {
                            if (showSendEmilWindow != null) {
                                showSendEmilWindow.showInScreenCenter(holder.lin_contains);
                            }
                        }
                    }
                }));
            }
        }
    }

    /**
     * 跳转到指定页签的对应界面
     */
    void gotonexPage(CourseBean bean, String style, String countid, int position) {
        // Stops when the details response had no data. Only style "2" navigates, so for any other
        // style the bundle is built and dropped.
        if (bean == null || style == null) return;
        Bundle bundle = new Bundle();
        // The whole section bean from the details response is passed, not the list item.
        bundle.putSerializable("sectiondata", bean);
        bundle.putString("countid", countid);
        bundle.putString("counttitle", counttitle);
        // The receiving activity must read this exact key spelling.
        bundle.putInt("countsounddata_positon", position);
        if (style.equals("2")) {
            WindowUtil.goToActivityWithBundle(bundle, (Activity) context, Count4ViedoActivity.class, false);
        }
    }

    /**
     * 从网络获取小节的详情数据，未传邮箱时跳转到对应页面
     */
    void getdataFromNet(final Activity activity, final String sectionid, final String type, String email, final int position) {
        // Nothing is requested when the pre-network check fails.
        if (!MainUtil.Companion.doBeforNet(activity)) return;
        // Sends the stored user token, this adapter's course id, the section id and the email,
        // which is null on the viewing path.
        Call<ResponseBody> call = NetWorkManager.getApiService().collegeCoursesectiondetails(YszpConstant.TOKEN_USERTOKEN, countid, sectionid, email);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ZpCouseResponse contractDetailsReponse = CovertGosnUtil.covertCourseResponse("CountListAdapter,collegeCoursesectiondetails", response, activity);
                // A null result from the conversion ends the callback without navigating.
                if (contractDetailsReponse == null) return;
                CourseBean bean = contractDetailsReponse.getData();
                // A null email means the request was made for viewing, so the page opens; with an
                // email, the request is the whole action.
                if (email == null) {
                    gotonexPage(bean, type, countid, position);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are passed to the shared failure handler together with the
                // call.
                CovertGosnUtil.doWithFailNet(activity, call, t);
            }
        });
    }
}
