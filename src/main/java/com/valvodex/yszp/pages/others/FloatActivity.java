/*
 * Displays a version-update prompt as a floating dialog over a transparent status bar, with
 * optional HTML release notes read from the launching intent. Touches outside are ignored and key
 * events are never passed on, so the dialog leaves only through its two click targets. The update
 * button posts an EventsObj with download set to "1" on the default EventBus at most once per
 * instance, then finishes. The "not now" row only finishes.
 */
package com.valvodex.yszp.pages.others;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.proxys.ClickProxy;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本更新提示浮窗
 */
public class FloatActivity extends BaseActivity {

    TextView tv_update, tv_updatedata, tv_notdonow;
    RelativeLayout rel_notdonow;
    /**
     * Set from the intent in getShow; true hides the "not now" text.
     */
    boolean isshownotdo = true;
    /**
     * Becomes true after the first download event is posted, so later taps only finish.
     */
    boolean isclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        resouceId = R.layout.activity_float;
        super.onCreate(savedInstanceState);
        tv_updatedata = (TextView) findViewById(R.id.tv_updatedata);
        tv_update = (TextView) findViewById(R.id.tv_update);
        tv_notdonow = (TextView) findViewById(R.id.tv_notdonow);
        rel_notdonow = (RelativeLayout) findViewById(R.id.rel_notdonow);
        StatusBarCompat.setStatusBarColor(activity, getResources().getColor(R.color.transparent), true);
        getShow();
        setFinishOnTouchOutside(false); //点击其他地方，不关闭对话框
        setListener();
    }

    void getShow() {
        // The extra key is "isshownatdo", spelled unlike the field; when the key is absent the
        // default true hides tv_notdonow. Only the text view is toggled; rel_notdonow keeps its
        // click listener either way.
        isshownotdo = getIntent().getBooleanExtra("isshownatdo", true);
        if (isshownotdo) {
            tv_notdonow.setVisibility(View.GONE);
        } else {
            tv_notdonow.setVisibility(View.VISIBLE);
        }
        String content = getIntent().getStringExtra("updatecontent");
        // Null or empty content hides the notes; otherwise the text is parsed as HTML, so
        // "<b>1.</b> fixes" shows a bold "1.".
        if (content != null && content.length() > 0) {
            tv_updatedata.setVisibility(View.VISIBLE);
            tv_updatedata.setText(Html.fromHtml(content));
        } else {
            tv_updatedata.setVisibility(View.GONE);
        }
    }

    /**
     * super is never called, so no key reaches the views or onBackPressed; Back returns false and
     * every other key returns true.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //不向下分发按键事件，返回键无效
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK;
    }

    void setListener() {
        tv_update.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted only on the first tap; finish runs on every tap.
                if (!isclick) {
                    EventsObj e = new EventsObj();
                    e.setDownload("1");
                    EventBus.getDefault().post(e);
                    isclick = true;
                }
                finish();
            }
        }));
        rel_notdonow.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
    }

    /**
     * Left empty: setup runs in onCreate through getShow and setListener.
     */
    @Override
    protected void initdata(Bundle savedInstanceState) {
    }

    @Override
    protected void setlistener() {
    }
}
