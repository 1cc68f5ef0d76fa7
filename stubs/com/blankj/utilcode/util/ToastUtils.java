// Stands in for AndroidUtilCode's ToastUtils (com.blankj.utilcode.util): a long Toast on the main thread
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showLong(String format, Object... args) {
        final String text = args == null || args.length == 0 || format == null ? format : String.format(format, args);
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
            }
        };
        // Each call makes a new Toast and leaves earlier ones showing, unlike AndroidUtilCode,
        // which cancels the previous one.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
