/*
 * Downloads an update package from params[0] on the AsyncTask worker into a fixed file name,
 * overwriting any earlier file. The path is then handed to onPostExecute on the main thread. There
 * it goes into an intent with DownloadAPKReceiver.ACTION: a receiver given to the constructor gets
 * it through a direct onReceive call, and otherwise the intent is broadcast. Any exception or
 * non-2xx reply yields null, which shows a toast instead.
 */
package com.valvodex.yszp.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.valvodex.yszp.broadcastreceivers.DownloadAPKReceiver;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.ZpHttpUtil;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 下载新版本 APK（参数：下载地址），完成后交给发起页面的 DownloadAPKReceiver 打开安装
 */
public class Mytask4DownloadAPK extends AsyncTask<String, Integer, String> {
    private Context context;
    private DownloadAPKReceiver receiver;

    public Mytask4DownloadAPK(Context context, DownloadAPKReceiver receiver) {
        // The application context is stored, so the task keeps no reference to the passed Context
        // itself.
        this.context = context.getApplicationContext();
        this.receiver = receiver;
    }

    @Override
    protected String doInBackground(String... params) {
        // getExternalFilesDir gives null when shared storage is not available, and then the
        // internal cache dir is used.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, "yszp_update.apk");
        try {
            Response response = ZpHttpUtil.OkHttpInstance().newCall(new Request.Builder().url(params[0]).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    return null;
                }
                BufferedSink out = Okio.buffer(Okio.sink(file));
                out.writeAll(response.body().source());
                out.close();
            } finally {
                response.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            ToastUtil.showerr("下载失败，请稍后再试", context);
            return;
        }
        Intent intent = new Intent(DownloadAPKReceiver.ACTION);
        // setPackage limits the broadcast to components of this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(DownloadAPKReceiver.KEY_APK_PATH, path);
        if (receiver != null) {
            receiver.onReceive(context, intent);
        } else {
            context.sendBroadcast(intent);
        }
    }
}
