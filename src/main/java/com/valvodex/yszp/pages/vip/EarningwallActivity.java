/*
 * Shows an earnings ranking web page in a WebView under a title bar styled with a white back icon
 * and title on a transparent background. onCreate sets the layout and removes the window title
 * before the base class runs. initdata then offsets the top bar, registers with EventBus, styles
 * the bar and loads the page. The EventBus registration is removed in onDestroy.
 */
package com.valvodex.yszp.pages.vip;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.PageUtil;
import com.valvodex.yszp.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EarningwallActivity extends BaseActivity
{


    @BindView(R.id.lin_root)
    LinearLayout lin_root;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.img_left)
    ImageView img_left;

    @BindView(R.id.tv_mid_title)
    TextView tv_mid_title;
    @BindView(R.id.rel_rightimg)
    RelativeLayout rel_rightimg;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.web_web)
    WebView web_web;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both the layout id and the no-title feature are set before super.onCreate. Android
        // requires requestWindowFeature to be called before content is added.
        resouceId = R.layout.page_earning_wall;
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        //设置顶部
        WindowUtil.setTopViewGroupOffest(lin_root);
        // Paired with the unregister in onDestroy. EventBus rejects registration of a class with
        // no @Subscribe method, so the empty onMessageEvent below lets this call succeed.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        rel_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        img_left.setImageResource(R.mipmap.back_button_white);
        tv_mid_title.setText("收入排行榜");
        tv_mid_title.setTextColor(Color.parseColor("#ffffff"));
        rel_rightimg.setVisibility(View.GONE);

        getdata();

    }


    void getdata()
    {
        // The address is SHARE_URL_HEAD with "type=9" appended directly, so the query separator
        // must already end the constant.
        String url = YszpConstant.SHARE_URL_HEAD+"type=9";
        web_web.getSettings().setJavaScriptEnabled(true);//启用js脚本支持
        web_web.getSettings().setBlockNetworkImage(false); //图片加载
        // setMixedContentMode exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= 21) {//允许混合内容
            web_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
        }

        web_web.loadUrl(url);
    }

    @Override
    protected void setlistener() {

        rel_back.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtil.back(activity);
            }
        }));
    }

//region OTHER

    @Subscribe
    public void onMessageEvent(EventsObj eventsObj) {

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
//endregion
}
