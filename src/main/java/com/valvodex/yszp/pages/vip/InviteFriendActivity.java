/*
 * Shows the invite-a-friend page: a WebView loads a share page built from the invite code passed
 * in the starting intent, and four tappable areas lead to the earnings wall, a share-image
 * request, the earnings page and back. onCreate sets the layout id and drops the title bar before
 * calling the base class. initdata and setlistener, hooks from BaseActivity, prepare the page and
 * wire the clicks. The share button asks the server for an image URL and opens
 * JobDetailImageFragment with it. The activity registers with EventBus in initdata and unregisters
 * in onDestroy.
 */
package com.valvodex.yszp.pages.vip;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.pages.share.JobDetailImageFragment;
import com.valvodex.yszp.popwin.ShowSharePopuWindow2;
import com.valvodex.yszp.proxys.ApiUseProxy;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.PageUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.lin_showrubang)
    LinearLayout lin_showrubang;
    @BindView(R.id.lin_sharemoney)
    LinearLayout lin_sharemoney;
    @BindView(R.id.lin_myearn)
    LinearLayout lin_myearn;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;

    /**
     * Built in initPop with this activity and its layout inflater.
     */
    ShowSharePopuWindow2 showSharePopuWindow2;

    @BindView(R.id.web_web)
    WebView web_web;
    /**
     * Invite code taken from the intent extra and appended to the share URL.
     */
    String invitecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class reads resouceId, so it must be set before super.onCreate.
        this.resouceId = R.layout.page_invitefriend;
        // Window features must be requested before any content is added, so this call also comes
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        WindowUtil.setTopViewGroupOffest(rel_root);
        // Paired with the unregister in onDestroy; EventBus needs at least one @Subscribe method
        // on the class to register it, which onMessageEvent provides.
        EventBus.getDefault().register(this);
        initPop();
        // The extra is expected to hold the invite code as a String; if it is absent, inputdata
        // stays null and no page is loaded.
        inputdata = getIntent().getSerializableExtra(YszpConstant.PAGE_INPUT_DATAKEY);
        if (inputdata != null) {
            invitecode = (String) inputdata;
            if(invitecode!=null) {
                // For code ABC12 the URL is SHARE_URL_HEAD followed by type=7&invitecode=ABC12, so
                // the head constant must end where a query parameter can follow.
                String url = YszpConstant.SHARE_URL_HEAD + "type=7&invitecode=" + invitecode;
                // JavaScript and network images are enabled for the share page before it loads.
                web_web.getSettings().setJavaScriptEnabled(true);
                web_web.getSettings().setBlockNetworkImage(false);
                // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS
                // page load some HTTP content, such as images.
                if (Build.VERSION.SDK_INT >= 21) {
                    web_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                web_web.loadUrl(url);
            }else {
                ToastUtil.showerr("该用户信息出错",activity);
            }
        }
    }

    void initPop(){
        showSharePopuWindow2 = new ShowSharePopuWindow2(activity,this.getLayoutInflater());
    }

    @Override
    protected void setlistener() {
        // Every click listener on this page is wrapped in ClickProxy before it is set.
        lin_showrubang.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtil.goPage(activity, EarningwallActivity.class,null);
            }
        }));
        lin_sharemoney.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGenerImgUrl();
            }
        }));
        lin_myearn.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtil.goPage(activity, MyearnActivity.class,null);
            }
        }));
        rel_back.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtil.back(activity);
            }
        }));
    }


    /**
     * Fetches a share image URL from api/vipshareimages. On success with a non-null data field, it
     * opens JobDetailImageFragment with the URL under the key urlshare. Any other status shows the
     * server's msg as an error toast.
     */
    void getGenerImgUrl(){
        ApiUseProxy.task("get", "api/vipshareimages", null, activity , new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object r) {
                if(r!=null) {
                    String ms = r.toString();
                    try {
                        // Success is detected by the raw text containing "status":1 with no space
                        // after the colon; JSON spaced differently takes the failure branch.
                        if(ms.contains("\"status\":1")) {
                            Gson gson = new Gson();
                            KotlinBeans.OutData1 outData1 = gson.fromJson(ms, new TypeToken<KotlinBeans.OutData1>() {
                            }.getType());
                            if (outData1 != null) {
                                String shareImgurl = outData1.getData();
                                if(shareImgurl!=null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("urlshare", shareImgurl);
                                    MainUtil.Companion.goPage(JobDetailImageFragment.class.getName(), bundle, activity);
                                }
                            }
                        }else{
                            Gson gson = new Gson();
                            KotlinBeans.OutData1 outData1 = gson.fromJson(ms, new TypeToken<KotlinBeans.OutData1>() {
                            }.getType());
                            ToastUtil.showerr(outData1.getMsg(),activity);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1",e);
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no further event is delivered to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(EventsObj eventsObj){

    }
}
