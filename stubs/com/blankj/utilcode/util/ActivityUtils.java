// Stands in for AndroidUtilCode's ActivityUtils (com.blankj.utilcode.util): start/finish Activities from the tracked Activity stack
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivity(Class<?> cls) {
        startActivity(null, cls);
    }

    public static void startActivity(Bundle extras, Class<?> cls) {
        Activity top = Utils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        Intent intent = new Intent(context, cls);
        if (extras != null) intent.putExtras(extras);
        if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static void finishActivity(Class<?> cls) {
        Utils.getApp();
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            if (activity.getClass().equals(cls)) activity.finish();
        }
    }

    public static void finishAllActivities() {
        Utils.getApp();
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) {
            activity.finish();
        }
    }
}
