/*
 * Shows the course synopsis as HTML in a WebView. getNetDataFrom reads the course id from the
 * arguments and the synopsis from the shared course object, then initWebView enables JavaScript,
 * registers the "myjavascript" bridge and loads the asset index.html. The page's script calls
 * show(), which pushes the synopsis into its contactlist() function. When the page finishes
 * loading, injectImgClick posts the "-closewaition-" notice through UpdateUtil.
 */
package com.valvodex.yszp.pages.couse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.pages.mains.BaseFragment;
import com.valvodex.yszp.util.UpdateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：课程简介，四个关联的fragment 显示html
 */
public class CountJianJieFragment4 extends BaseFragment {

    public static final String TAG = CountJianJieFragment4.class.getSimpleName();

    String detailsid;
    /**
     * Course synopsis; while it is null, show() leaves the page unchanged.
     */
    String sys;
    private Handler handler = new Handler();

    @BindView(R.id.webView)
    WebView mScrollwebView;
    /**
     * index is not stored; only countId goes into the arguments under "countid".
     */
    public static Fragment newInstance(int index, String countId) {
        Fragment fragment = new CountJianJieFragment4();
        Bundle b = new Bundle();
        b.putString("countid",countId);
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public String getFragmentTagIdStr() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initdata() {
        getNetDataFrom();
    }

    void initWebView(){

        //文本--start

        mScrollwebView.getSettings().setJavaScriptEnabled(true);
        mScrollwebView.setHorizontalScrollBarEnabled(false);
        mScrollwebView.setVerticalScrollBarEnabled(false);
        // The bridge is added before loadUrl so the page's script can call it while it runs.
        mScrollwebView.addJavascriptInterface(new MyJavaScript(getActivity(),handler), "myjavascript");
        mScrollwebView.loadUrl("file:///android_asset/index.html");

        //文本--end
        mScrollwebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
                injectImgClick();
            }
        });
    }


    /**
     * 页面加载完成后发出关闭等待的通知
     */
    public void injectImgClick() {
        UpdateUtil.eventsNotice("-closewaition-");

    }

    public class MyJavaScript {

        private Handler handler;

        public MyJavaScript(Context context, Handler handler) {
            this.handler = handler;
        }

        @JavascriptInterface
        public void show() {
            // The handler was created on the thread that built the fragment, so loadUrl runs on
            // that thread rather than on the script thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String s = null;
                    if (sys != null) {
                        // 以转义后的字符串字面量传入，避免内容中的引号破坏脚本
                        s = "javascript:contactlist(" + JSONObject.quote(generateData(sys)) + ")";
                        mScrollwebView.loadUrl(s);
                    }
                }
            });
        }
        @JavascriptInterface
        public String generteText(String id){

            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < 1; i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", id);
                    array.put(obj);
                }
                return array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
        @JavascriptInterface
        public String generateData(String fileName) {
            try {
                String html = fileName.toString();
                return html;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

    }


    /**
     * getMainClass() is dereferenced without a null check, so the shared course must already be
     * set. A null synopsis leaves sys null, and the page is still loaded.
     */
    void getNetDataFrom() {
        detailsid = getArguments().getString("countid");

        if (CouserMainDetailFragment.Companion.getMainClass().getCourse_synopsis() != null)
            sys = CouserMainDetailFragment.Companion.getMainClass().getCourse_synopsis();

        initWebView();
    }
    @Override
    protected void setlistener() {

    }

}
