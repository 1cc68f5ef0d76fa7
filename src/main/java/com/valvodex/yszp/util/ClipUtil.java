/*
 * Copies a TextView's text, minus its first five characters, to the clipboard and confirms with a
 * toast.
 */
package com.valvodex.yszp.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

public class ClipUtil {
    public static void clip(Context contexts, TextView tv_copy) {
        ClipboardManager manager=(ClipboardManager)contexts.getSystemService(Context.CLIPBOARD_SERVICE);
        String str=tv_copy.getText().toString();
        // The text needs at least five characters or substring throws; a ten-character label keeps
        // its last five.
        str=str.substring(5,str.length());
        manager.setText(str);
        ToastUtil.showerr("复制成功",contexts);
    }
}
