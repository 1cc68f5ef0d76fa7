/*
 * Runs a callback on the main thread after a delay, creating a new Handler on the main looper for
 * each call.
 */
package com.valvodex.yszp.util;

import android.os.Handler;
import android.os.Looper;

public class AppUtil {

    public interface DelayListener {
        void delay();
    }

    /**
     * 在主线程延迟 ms 毫秒后执行
     */
    public static void doDelay(final DelayListener listener, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.delay();
            }
        }, ms);
    }
}
