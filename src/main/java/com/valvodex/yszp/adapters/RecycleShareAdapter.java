/*
 * Drives a share panel in a list: each row is one target (WeChat friend, WeChat Moments, poster,
 * QQ Zone, QQ friend, Weibo), and tapping a row sends the page's title, link, image and text
 * through ShareUtil. The share kind in type picks how many rows there are and how the text and
 * image are rewritten before each send. The panel is closed through ShareListner before a share
 * goes out. The WeChat friend row for jobs and colleges, and the poster row, first fetch an image
 * address from NetWorkManager, then share or open JobDetailImageFragment in the Retrofit callback.
 * All rows report their outcome through one UMShareListener built in the constructor.
 */
package com.valvodex.yszp.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.pages.share.JobDetailImageFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.AlertUtil;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.ShareUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the share data as mutable fields. Click handlers rewrite content, imgUrl and title in
 * place, so a rewrite made by one tap is what the next tap, on any row, starts from.
 */
public class RecycleShareAdapter extends RecyclerView.Adapter<RecycleShareAdapter.ViewHolder> {

    private Context context;
    public List<String> tagsList = new ArrayList<>();

    /**
     * title, url and content must be non-null for most rows to share; a tap returns silently when
     * any of them is null.
     */
    String title;
    String url;
    String imgUrl;
    String content;
    /**
     * Built once by initUmListener in the constructor and handed to every ShareUtil call.
     */
    UMShareListener umShareListener;
    //type 0是职位分享，1是课程分享，2是院校分享，
    int type = 0;
    // 取自 content 中引号内的文字
    String name;
    /**
     * Needed by the poster and WeChat friend rows when type is 0; set it through setJobid before
     * those rows are tapped.
     */
    private String jobid;
    /**
     * Optional; when set, its cancal() is called as a share or poster action starts.
     */
    private ShareListner shareListner;
    /**
     * Needed by the poster and WeChat friend rows when type is 2; set it through setCollegeid
     * before those rows are tapped.
     */
    private String collegeid;

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public void setCollegeid(String collegeid) {
        this.collegeid = collegeid;
    }

    public void setShareListner(ShareListner shareListner) {
        this.shareListner = shareListner;
    }

    /**
     * context is cast to Activity by every share and network path, so it must be an Activity or
     * taps throw ClassCastException.
     */
    public RecycleShareAdapter(String title, String url, String imgUrl, Context context, String content, int type) {

        this.title = title;
        this.url = url;
        this.imgUrl = imgUrl;
        this.context = context;
        this.content = content;
        this.type = type;
        // Pulls out the text between the first “ and the first ”. For content "A“Kid”B", “ is at 1
        // and ” at 5, so name becomes substring(2, 5) = "Kid". With no quote pair, name stays
        // null.
        if (content != null) {
            int statIndex = content.indexOf("“");
            int endIndex = content.indexOf("”");
            if (statIndex >= 0 && endIndex > 0) {
                name = content.substring(statIndex + 1, endIndex);
            }
        }
        // Runs here so umShareListener exists before any row can be tapped.
        initUmListener();
    }

    @Override
    public RecycleShareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.recycleview_share_item, null);
        RecycleShareAdapter.ViewHolder holder = new RecycleShareAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleShareAdapter.ViewHolder holder, int position) {
        // Job and college shares get six rows with the poster at position 2. This must stay in
        // step with getItemCount, or positions past the last case would bind with no icon, text or
        // click.
        if (type == 0 || type == 2) {
            switch (position) {
                case 0:
                    holder.img_img.setImageResource(R.mipmap.share_icon_wechat);
                    holder.tv_tittle.setText("微信好友");
                    setCickWeiXin(holder.lin_contains);
                    break;
                case 1:
                    holder.img_img.setImageResource(R.mipmap.share_icon_moments);
                    holder.tv_tittle.setText("微信朋友圈");
                    setCickWeiXinCircle(holder.lin_contains);
                    break;
                case 2:
                    holder.img_img.setImageResource(R.mipmap.share_icon_beimage);
                    holder.tv_tittle.setText("生成海报");
                    setImageAndGo(holder.lin_contains);
                    break;
                case 3:
                    holder.img_img.setImageResource(R.mipmap.share_icon_qq);
                    holder.tv_tittle.setText("QQ空间");
                    setClickQQzone(holder.lin_contains);
                    break;
                case 4:
                    holder.img_img.setImageResource(R.mipmap.share_icon_qqfriend);
                    holder.tv_tittle.setText("QQ好友");
                    setClickQQ(holder.lin_contains);
                    break;
                case 5:
                    holder.img_img.setImageResource(R.mipmap.share_icon_sina);
                    holder.tv_tittle.setText("微博");
                    setCickWeiBo(holder.lin_contains);
                    break;
            }
        } else {

            // Course shares and any other type get five rows without the poster, so QQ Zone moves
            // up to position 2.
            switch (position) {
                case 0:
                    holder.img_img.setImageResource(R.mipmap.share_icon_wechat);
                    holder.tv_tittle.setText("微信好友");
                    setCickWeiXin(holder.lin_contains);
                    break;
                case 1:
                    holder.img_img.setImageResource(R.mipmap.share_icon_moments);
                    holder.tv_tittle.setText("微信朋友圈");
                    setCickWeiXinCircle(holder.lin_contains);
                    break;
                case 2:
                    holder.img_img.setImageResource(R.mipmap.share_icon_qq);
                    holder.tv_tittle.setText("QQ空间");
                    setClickQQzone(holder.lin_contains);

                    break;
                case 3:
                    holder.img_img.setImageResource(R.mipmap.share_icon_qqfriend);
                    holder.tv_tittle.setText("QQ好友");
                    setClickQQ(holder.lin_contains);
                    break;
                case 4:
                    holder.img_img.setImageResource(R.mipmap.share_icon_sina);
                    holder.tv_tittle.setText("微博");
                    setCickWeiBo(holder.lin_contains);
                    break;
            }
        }

    }

    /**
     * Each setter replaces the row's click listener on every bind, so a recycled row always acts
     * for its current position.
     */
    public void setCickWeiBo(LinearLayout lin) {
        lin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWtithWeibo();
            }
        }));
    }

    /**
     * Closes the panel only when Weibo is installed; otherwise it shows an install prompt and the
     * panel stays open.
     */
    void doWtithWeibo() {
        if (ShareUtil.isWeiboInstalled(context)) {
            if (shareListner != null) {
                shareListner.cancal();
            }
            // context is checked after isWeiboInstalled has already used it.
            if (context == null || title == null || url == null || content == null)
                return;
            // Jobs swap a fixed phrase in content for one quoting title, and use a fixed image
            // address. Courses build new text from title and keep imgUrl. Colleges build new text
            // and use the fixed image. Because content is a field, the job replace finds nothing
            // once the phrase has been rewritten.
            if (type == 0) {
                content = content.replace("正在招聘人才", "正在招聘“" + title + "”");
                imgUrl = "https://api.jobshare.example/images/weibo_share.png";
            } else if (type == 1) {
                content = "推荐一门好课《" + title + "》，快来和我一起学习吧！";

            } else if (type == 2) {
                content = title + "正在园所直聘上招募小伙伴，机会难得，\n快去看看吧！";
                imgUrl = "https://api.jobshare.example/images/weibo_share.png";
            }
            ShareUtil.shareWeiBo((Activity) context, title, url, imgUrl, content, umShareListener);
        } else {
            ToastUtil.showerr("请安装微博客户端", context);
        }
    }

    /**
     * Requests a job poster and opens it in JobDetailImageFragment. A blocking dialog is shown
     * before the call and hidden in onResponse.
     */
    void getGenerImgUrl4Job() {
        // When doBeforNet returns false, nothing is sent and no dialog is shown.
        if (!MainUtil.Companion.doBeforNet((Activity) context)) return;
        AlertUtil.showBaseDialog(((Activity) context), ((Activity) context).getCurrentFocus());
        Call<ResponseBody> call = NetWorkManager.getApiService().positionposter(jobid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ZpResponseLatest body = CovertGosnUtil.covertResponse("RecycleShareAdapter,positionposter", response, (Activity) context);
                // The panel is closed and the page opened only when the converted body carries
                // data. Its URL is passed under the key "urlshare", which the fragment reads.
                if (body != null && body.getData() != null) {
                    if (shareListner != null)
                        shareListner.cancal();

                    Bundle bundle = new Bundle();
                    bundle.putString("urlshare", body.getData().getUrl());
                    MainUtil.Companion.goPage(JobDetailImageFragment.class.getName(), bundle, (Activity) context);
                }
                // Runs whether or not data came back, so an empty reply still clears the dialog.
                AlertUtil.hideBaseDialog((Activity) context);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CovertGosnUtil.doWithFailNet(context, call, t);
            }
        });

    }

    /**
     * The college poster follows the same path as the job poster, but shows no dialog.
     */
    void getGenerImgUrl4College() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", collegeid);
        if (!MainUtil.Companion.doBeforNet(context)) return;
        // The id goes to schoolposter as a direct argument.
        Call<ResponseBody> call = NetWorkManager.getApiService().schoolposter(collegeid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ZpResponseLatest body = CovertGosnUtil.covertResponse("RecycleShareAdapter,schoolposter", response, (Activity) context);
                if (body != null && body.getData() != null) {
                    if (shareListner != null)
                        shareListner.cancal();

                    Bundle bundle = new Bundle();
                    bundle.putString("urlshare", body.getData().getUrl());
                    MainUtil.Companion.goPage(JobDetailImageFragment.class.getName(), bundle, (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CovertGosnUtil.doWithFailNet(context, call, t);
            }
        });

    }

    /**
     * Chooses the poster request from type and the matching id. Only jobs and colleges have this
     * row.
     */
    public void setImageAndGo(LinearLayout lin) {
        lin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jobs need jobid and colleges need collegeid; a null id falls through to the
                // error toast.
                if (type == 0 && jobid != null) {
                    getGenerImgUrl4Job();
                } else if (type == 2 && collegeid != null) {
                    getGenerImgUrl4College();
                } else {
                    // Also reached if type is neither 0 nor 2, which cannot happen from this row
                    // since it is only bound for those types.
                    ToastUtil.showerr("id为空");
                }
            }
        }));
    }

    /**
     * Unlike Weibo, this closes the panel before checking that WeChat is installed.
     */
    public void setCickWeiXinCircle(LinearLayout lin) {
        lin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the install check, so the panel closes even when the install prompt
                // follows.
                if (shareListner != null) {
                    shareListner.cancal();
                }
                if (ShareUtil.isWechatInstalled(context)) {
                    if (context == null || title == null || url == null || content == null)
                        return;
                    // Jobs reuse the phrase replace with a fixed logo image. Courses and colleges
                    // get rebuilt text and keep the current imgUrl.
                    if (type == 0) {
                        content = content.replace("正在招聘人才", "正在招聘“" + title + "”");
                        imgUrl = "https://api.jobshare.example/images/logo_share.png";
                    } else if (type == 1) {
                        content = "推荐一门好课《" + title + "》，快来和我一起学习吧！";
                    } else if (type == 2) {
                        content = title + "正在园所直聘上招募小伙伴，机会难得,快去看看吧";
                    }
                    ShareUtil.shareWeChatCircle((Activity) context, imgUrl, url, content, umShareListener);
                } else {
                    ToastUtil.showerr("请先安装微信", context);
                }
            }
        }));
    }

    /**
     * Jobs and colleges are shared as a WeChat mini program after fetching a cover image. Courses
     * go straight to shareWeChat with the stored imgUrl.
     */
    public void setCickWeiXin(LinearLayout lin) {
        lin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListner != null)
                    shareListner.cancal();
                if (ShareUtil.isWechatInstalled(context)) {
                    if (context == null || title == null || url == null || content == null)
                        return;
                    // Uses name from the constructor's quote parse. It overwrites content, which
                    // later rows then start from.
                    if (type == 0) {
                        content = name + "正在招聘【" + title + "】, 快来看看吧！";
                        getPositionMinPicAndShare();
                    } else if (type == 1) {
                        // Courses skip the network step and share title, url, content and imgUrl
                        // as they stand.
                        ShareUtil.shareWeChat((Activity) context, title, url, content, imgUrl, umShareListener);
                    } else if (type == 2) {
                        content = title + "正在招募小伙伴, 快来看看吧！";
                        getCollegeMinPicAndShare();
                    }
                } else {
                    ToastUtil.showerr("请先安装微信", context);
                }
            }
        }));
    }

    /**
     * Fetches a college cover image, then opens the mini program page "/pages/school/index" with
     * the college id. content is passed in two argument slots of shareWeixinMin.
     */
    private void getCollegeMinPicAndShare() {

        if (!MainUtil.Companion.doBeforNet(context)) return;
        Call<ResponseBody> call = NetWorkManager.getApiService().schoolshareimg(collegeid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ZpResponseLatest body = CovertGosnUtil.covertResponse("RecycleShareAdapter,positionshareimg", response, (Activity) context);
                if (body != null && body.getData() != null) {
                    // This local imgUrl shadows the field, so the fetched address is used for this
                    // share only and the field keeps its value.
                    String imgUrl = body.getData().getUrl();
                    ShareUtil.shareWeixinMin((Activity) context, SHARE_MEDIA.WEIXIN,
                            umShareListener, "/pages/school/index?id=" + collegeid,
                            url, imgUrl, content, content);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CovertGosnUtil.doWithFailNet(context, call, t);
            }
        });
    }

    /**
     * The job version of the mini program share opens "/pages/job-desc/index" with jobid and uses
     * the fetched cover image.
     */
    private void getPositionMinPicAndShare() {
        if (!MainUtil.Companion.doBeforNet(context)) return;
        Call<ResponseBody> call = NetWorkManager.getApiService().positionshareimg(jobid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ZpResponseLatest body = CovertGosnUtil.covertResponse("RecycleShareAdapter,positionshareimg", response, (Activity) context);
                if (body != null && body.getData() != null) {
                    // The local imgUrl again leaves the field unchanged; nothing is shared when
                    // the body has no data.
                    String imgUrl = body.getData().getUrl();
                    ShareUtil.shareWeixinMin((Activity) context, SHARE_MEDIA.WEIXIN,
                            umShareListener, "/pages/job-desc/index?id=" + jobid,
                            url, imgUrl, content, content);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CovertGosnUtil.doWithFailNet(context, call, t);
            }
        });
    }

    /**
     * QQ Zone and QQ friend share the same rewrite rules. Colleges get a suffix on title and fixed
     * text; jobs get the fixed logo image; courses are sent as stored.
     */
    public void setClickQQzone(LinearLayout lin) {
        lin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListner != null)
                    shareListner.cancal();
                if (ShareUtil.isQQInstalled(context)) {
                    if (context == null || title == null || url == null || content == null)
                        return;
                    if (type == 0 || type == 2) {
                        if (type == 2) {
                            // title is a field, so this check keeps the suffix from being added
                            // again on a second tap or after the QQ friend row.
                            if (!title.contains("正在招人"))
                                title = title + "正在招人";
                            content = "我们正在园所直聘上招募小伙伴，机会难得快来看看吧！";
                        } else {
                            imgUrl = "https://api.jobshare.example/images/logo_share.png";
                        }
                    }
                    ShareUtil.shareQQZone((Activity) context, title, url, imgUrl, content, umShareListener);
                } else {
                    ToastUtil.showerr("请先安装QQ", context);
                }
            }
        }));
    }

    /**
     * Matches setClickQQzone except for the final ShareUtil call.
     */
    public void setClickQQ(LinearLayout lin) {
        lin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListner != null)
                    shareListner.cancal();
                if (ShareUtil.isQQInstalled(context)) {
                    if (context == null || title == null || url == null || content == null)
                        return;
                    // Any other type, such as courses, skips both rewrites and shares title,
                    // content and imgUrl unchanged.
                    if (type == 0 || type == 2) {
                        if (type == 2) {
                            if (!title.contains("正在招人"))
                                title = title + "正在招人";
                            content = "我们正在园所直聘上招募小伙伴，机会难得快来看看吧！";
                        } else {
                            imgUrl = "https://api.jobshare.example/images/logo_share.png";
                        }
                    }
                    ShareUtil.shareQQ((Activity) context, title, url, imgUrl, content, umShareListener);
                } else {
                    ToastUtil.showerr("请先安装QQ", context);
                }
            }
        }));
    }

    /**
     * One listener serves every row. It shows a toast on success and on cancel, and does nothing
     * visible on start or on error.
     */
    void initUmListener() {
        umShareListener = new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                //分享开始的回调
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

                // Every branch shows the same success toast, so the platform name does not change
                // what the user sees.
                String title = platform.name();
                if (title.equals("WEIXIN")) {
                    ToastUtil.showerr("分享成功", context);
                } else if (title.equals("WEIXIN_CIRCLE")) {
                    ToastUtil.showerr("分享成功", context);
                } else {
                    ToastUtil.showerr("分享成功", context);
                }
            }


            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                String title = platform.name();
                if (title.equals("QQ")) {
                    t.getMessage();
                }
            }

            // A user cancel shows a toast; it does not reopen the panel.
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showerr("取消分享", context);
            }
        };
    }

    /**
     * Generic share to a given platform with no per-type rewriting. Unlike the other rows, it also
     * needs imgUrl and the platform to be non-null.
     */
    public void setClick(LinearLayout lin, final SHARE_MEDIA mshare_media) {
        lin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListner != null)
                    shareListner.cancal();
                // The panel has already been closed above, even if this check then stops the
                // share.
                if (context == null || mshare_media == null || title == null || url == null

                        || imgUrl == null || content == null)
                    return;
                ShareUtil.share((Activity) context, title, url, imgUrl, content, mshare_media, umShareListener);
            }
        }));
    }

    /**
     * Row count per type; it must match the cases in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        if (type == 0 || type == 2)
            return 6;
        return 5;
    }

    /**
     * Caches the row's icon, label and tap area so a bind does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_img;
        TextView tv_tittle;
        LinearLayout lin_contains;

        public ViewHolder(View itemView) {
            super(itemView);
            // A failed lookup is only printed, which leaves the field null and makes the next bind
            // throw on that view.
            try {
                img_img = itemView.findViewById(R.id.img_img);
                tv_tittle = itemView.findViewById(R.id.tv_tittle);
                lin_contains = itemView.findViewById(R.id.lin_contains);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called before a share or poster page starts so the owner can close the panel.
     */
    public interface ShareListner {
        void cancal();
    }
}
