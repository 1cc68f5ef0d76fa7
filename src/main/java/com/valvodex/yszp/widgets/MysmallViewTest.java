/*
 * ScrollView that logs touch events for tracing and otherwise behaves exactly like ScrollView,
 * since both overrides return the superclass result.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MysmallViewTest extends ScrollView {
    public MysmallViewTest(Context context) {
        super(context);
    }

    public MysmallViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MysmallViewTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                Log.i("MysmallViewTest","dispatchTouchEvent--ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // ACTION_UP has no break, so an up event logs both the UP line and the CANCEL line.
            case MotionEvent.ACTION_UP:
                Log.i("MysmallViewTest","dispatchTouchEvent--ACTION_UP");
            case MotionEvent.ACTION_CANCEL:
                Log.i("MysmallViewTest","dispatchTouchEvent--ACTION_CANCEL");
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Logs the same message for every event whatever its action, then leaves interception to
        // ScrollView.
        Log.i("MysmallViewTest","onInterceptTouchEvent--ACTION_CANCEL");

        return super.onInterceptTouchEvent(ev);//返回为false 则onTouchEvent会执行
    }
}
