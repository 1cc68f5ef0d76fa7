/*
 * Receives a broadcast carrying a file path and, if that file exists, launches the system handler
 * for installing an APK from it.
 */
package com.valvodex.yszp.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 新版本 APK 下载完成后打开安装
 */
public class DownloadAPKReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.skf.koofun.fragment.index.downlaodapk";
    public static final String KEY_APK_PATH = "apkpath";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra or a path to a deleted file ends the method silently, so no install
        // screen opens.
        String path = intent.getStringExtra(KEY_APK_PATH);
        if (path == null || !new File(path).exists()) {
            return;
        }
        File file = new File(path);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because a receiver's Context is not an Activity, and starting an activity from it
        // without a new-task flag fails.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".app.file.provider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
