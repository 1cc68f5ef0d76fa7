/*
 * Shows a popup with three actions. The two share rows call shareVipInteMess with 0 or 1 and then
 * close the popup at once. The image row instead requests "api/vipshareimages" and, on success,
 * opens JobDetailImageFragment with the returned data under the key "urlshare" before closing.
 * shareListener is shared by both shares and reacts only to a successful result. Several calls
 * cast context to Activity, so the popup must be built with an Activity.
 */
package com.valvodex.yszp.popwin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.pages.share.JobDetailImageFragment;
import com.valvodex.yszp.proxys.ApiUseProxy;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ShareUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * VIP邀请分享弹窗
 */
public class ShowSharePopuWindow2 extends BasePopu2Window {
    private static final String TAG = "ShowSharePopuWindow2";
    private LinearLayout lin_share_wachat_friend;
    private LinearLayout lin_share_wachat_circle;
    private LinearLayout lin_share_generimg;

    public ShowSharePopuWindow2(Context context, LayoutInflater inflater) {
        super(context, inflater, R.layout.pop_share2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, R.drawable.white_radius_small_bg, true);
        // 初始化窗口数据！
        this.context = context;
        init();
        listen();
    }
    void init() {
        lin_share_wachat_friend = (LinearLayout) root.findViewById(R.id.lin_share_wachat_friend);
        lin_share_wachat_circle = (LinearLayout) root.findViewById(R.id.lin_share_wachat_circle);
        lin_share_generimg = (LinearLayout) root.findViewById(R.id.lin_share_generimg);
    }
    //在初始化后设置你的popupWindow内容！主要就是一些按钮的监听
    void listen() {
        lin_share_wachat_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The share call is made first and the popup is closed straight after, without
                // waiting for the share result.
                shareVipInteMess(0);
                cancel();
            }
        });
        lin_share_wachat_circle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                shareVipInteMess(1);
                cancel();

            }
        });
        lin_share_generimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Does not close the popup here; it closes only inside the request callback after
                // a usable response, so on failure it stays open.
                getGenerImgUrl();
            }
        });
    }

    void getGenerImgUrl() {
        // GET request with no parameters; the callback gets the raw response object, and a null
        // response is ignored.
        ApiUseProxy.task("get", "api/vipshareimages", null, (Activity) context, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object res) {
                if (res != null) {
                    String reponse = res.toString();
                    try {
                        // Success is judged by a substring in the raw JSON text. For example, a
                        // response like {"status":1,"data":"abc"} puts "abc" under "urlshare" and
                        // opens the image page.
                        if (reponse.contains("\"status\":1")) {
                            KotlinBeans.OutData1 out_data = new Gson().fromJson(reponse, new TypeToken<KotlinBeans.OutData1>() {
                            }.getType());
                            if (out_data != null) {
                                String data = out_data.getData();
                                // With no data the popup stays open and nothing is shown to the
                                // user.
                                if (data != null) {
                                    Bundle b = new Bundle();
                                    b.putString("urlshare", data);
                                    MainUtil.Companion.goPage(JobDetailImageFragment.class.getName(), b, (Activity)context);
                                    cancel();
                                }

                            }
                        } else {
                            // Any other response is parsed as the same type and its message is
                            // shown as an error toast.
                            KotlinBeans.OutData1  _data = new Gson().fromJson(reponse, new TypeToken<KotlinBeans.OutData1>() {
                            }.getType());
                            ToastUtil.showerr(_data.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1",e);
                    }

                }
            }
        });
    }

    void shareVipInteMess(int type) {
        // Type 0 calls ShareUtil.shareWeChat with a title, link, description and image address.
        // Type 1 calls shareWeChatCircle with the image address, link and title. Any other value
        // does nothing.
        if (type == 0) {
            ShareUtil.shareWeChat((Activity) context,"vip","http://www.baidu.com","viptest","https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1531106244658&di=4a34c8df9a5ff4982ef7bb37ef89c099&imgtype=0&src=http%3A%2F%2Fpic20.photophoto.cn%2F20110925%2F0010023291781194_b.jpg",shareListener);
        } else if (type == 1) {
            ShareUtil.shareWeChatCircle((Activity)context,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1531106244658&di=4a34c8df9a5ff4982ef7bb37ef89c099&imgtype=0&src=http%3A%2F%2Fpic20.photophoto.cn%2F20110925%2F0010023291781194_b.jpg","http://www.baidu.com","加入vip",shareListener);
        }

    }


    /**
     * Only onResult acts, with a success toast; start, error and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showerr("邀请成功",context);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

}
