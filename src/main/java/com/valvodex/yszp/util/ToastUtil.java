/*
 * Shows a short toast, falling back to App.getContext() when no context is given. It does nothing
 * when the message is null or both contexts are null.
 */
package com.valvodex.yszp.util;

import android.content.Context;
import android.widget.Toast;

import com.valvodex.yszp.pages.mains.App;

public class ToastUtil {

    /**
     * 显示提示；返回 false，供表单校验直接 return
     */
    public static boolean showerr(String msg, Context context) {
        if (context == null) {
            context = App.getContext();
        }
        if (context != null && msg != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    public static boolean showerr(String msg) {
        return showerr(msg, App.getContext());
    }
}
