/*
 * Navigation helpers. back calls onBackPressed only for a non-null activity. goPage starts an
 * activity and attaches data under PAGE_INPUT_DATAKEY when DataUtil.checkDataEmpty returns true.
 * avilabelshowRecomend opens ReminCommentActivity only when showrecomend_must is set and the cache
 * has no CASHNAME_SHOWRECOMEND entry.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.ReminCommentActivity;

import java.io.Serializable;

public class PageUtil {

    public static void back(Activity context) {
        if (context != null) context.onBackPressed();
    }

    public static void goPage(Context c, Class page, Serializable data) {
        Intent intent = new Intent(c, page);
        if (DataUtil.checkDataEmpty(data)) {
            intent.putExtra(YszpConstant.PAGE_INPUT_DATAKEY, data);
        }
        c.startActivity(intent);
    }


    public static void avilabelshowRecomend(Activity context) {//检查显示 温馨提示界面(升级用户)
        if (YszpConstant.showrecomend_must) {
            if (ACache.get(context).getAsString(YszpConstant.CASHNAME_SHOWRECOMEND) == null) {
                goPage(context, ReminCommentActivity.class, null);
            }
        }


    }
}
