/*
 * Places a direct call to telString. When CALL_PHONE is not granted, it requests the permission
 * with request code 125 on API 23 and above; in that branch no call is started, and below API 23
 * nothing happens.
 */
package com.valvodex.yszp.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PhoneUtil {
    public static void tel(Activity activity, String telString) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telString));
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 125);
            }
        } else {
            activity.startActivity(intent);
        }
    }

}
