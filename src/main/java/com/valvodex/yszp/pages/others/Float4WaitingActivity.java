/*
 * Shows a dialog-styled waiting screen with a spinner and an optional message, and closes itself
 * when an EventsObj arrives on the default EventBus. onCreate registers the activity as a
 * subscriber and onDestroy unregisters it, so events are handled only while the screen exists. A
 * set close flag finishes it after 500 ms; otherwise close markers found in the event's data
 * string finish it at once.
 */
package com.valvodex.yszp.pages.others;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 耗时操作时的等待界面，以对话框方式显示，收到关闭事件后关闭
 */
public class Float4WaitingActivity extends Activity {

    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题栏

        EventBus.getDefault().register(this);
        setContentView(R.layout.alertdialog_layout2);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        TextView tv_waiting_show = (TextView) findViewById(R.id.tv_waiting_show);
        pb = (ProgressBar) findViewById(R.id.pro);
        // The "alertstr" extra replaces the layout's text only when present; without it the
        // layout's own text stays.
        String alertstr = getIntent().getStringExtra("alertstr");
        if (alertstr != null) {
            tv_waiting_show.setText(alertstr);
        }
        setFinishOnTouchOutside(false); //点击灰色区域，对话框不关闭

    }

    @Subscribe
    public void onMessageEvent(EventsObj eventsobj) {
        // Any non-null close flag triggers the delayed finish, whatever its value; the data-string
        // markers are checked only when that flag is null.
        if (eventsobj != null && eventsobj.getClosefloatActivty() != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } else if (eventsobj.getOjbdata() != null) {
            // Either marker anywhere in the string closes the dialog at once, e.g. "x-closepage-y"
            // matches the second test.
            if (eventsobj.getOjbdata().contains("-closewaition-")) {
                finish();
            }
            if (eventsobj.getOjbdata().contains("-closepage-")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
