/*
 * Drives a resend countdown on a TextView: while ticking, the view is unclickable and grey and
 * shows the seconds left; when done, it is clickable again with dark text. The caller must call
 * start(), inherited from CountDownTimer.
 */
package com.valvodex.yszp.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView=textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setTextColor(Color.parseColor("#999999"));
        // Integer division drops the fraction, so 59,400 ms shows as 59s.
        mTextView.setText(millisUntilFinished / 1000 +"s后重试");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#333333"));
    }

}
