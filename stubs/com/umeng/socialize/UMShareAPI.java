// Stands in for Umeng share's UMShareAPI (com.umeng.socialize): no WeChat/QQ/Weibo app here, so sign-in answers onError (not installed)
// unless a test granted it through grantedInfo; shareGranted does the same for ShareAction. No app code sets either.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    static final int ACTION_GET_PROFILE = 2;
    /** Test hook: the user info getPlatformInfo hands to onComplete; null means the platform's app is not installed. */
    public static Map<String, String> grantedInfo;
    /** Test hook: when true, ShareAction.share()/open() end in onResult instead of onError. */
    public static boolean shareGranted;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> info = grantedInfo == null ? null : new HashMap<>(grantedInfo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onStart(platform);
                if (info != null) listener.onComplete(platform, ACTION_GET_PROFILE, info);
                else listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用 " + platform));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
