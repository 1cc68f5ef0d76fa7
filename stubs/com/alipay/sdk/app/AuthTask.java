// Stands in for the Alipay SDK's AuthTask (alipaysdk-android 15.8): the real one calls Alipay's servers and waits on an
// Alipay page; here there is no Alipay, so every call answers resultStatus 6001 (cancelled) unless a test set testResult
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** Test hook: the result authV2 answers instead of "cancelled"; no app code sets it. */
    public static Map<String, String> testResult;
    /** The order/auth string of the latest authV2 call. */
    public static String lastAuthInfo;

    public AuthTask(Activity activity) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        lastAuthInfo = authInfo;
        Map<String, String> result = new HashMap<>();
        if (testResult != null) {
            result.putAll(testResult);
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
