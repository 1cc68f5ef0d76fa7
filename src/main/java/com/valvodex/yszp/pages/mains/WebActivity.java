/*
 * Opens the address passed under the "weburl" extra in a WebView with JavaScript on and both
 * scroll bars hidden.
 */
package com.valvodex.yszp.pages.mains;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.util.MainUtil;

public class WebActivity extends BaseActivity {

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // resouceId is set before super.onCreate, so it already holds the layout when the base
        // class's onCreate runs.
        resouceId = R.layout.activity_web;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("weburl");
        // Nothing loads when the extra is missing or MainUtil.Companion.doBeforNet returns false,
        // which leaves the page blank.
        if (url != null && MainUtil.Companion.doBeforNet(this)) {
            web_web.getSettings().setJavaScriptEnabled(true);//是否支持js脚本
            web_web.setHorizontalScrollBarEnabled(false);//水平滚动条是否显示
            web_web.setVerticalScrollBarEnabled(false);//垂直滚动条是否显示
            web_web.loadUrl(url);
        }
    }


    @Override
    protected void setlistener() {

    }

    @BindView(R.id.web_web)
    WebView web_web;


}
