/*
 * Bound service that downloads a URL on a new thread for each startDownLoad request. It skips the
 * download when a FilesData record for the same query-free key still points at an existing file.
 * Otherwise the body streams into a .tmp file in getSaveDir() and is renamed into place. The file
 * is then recorded through DaoUtil, and the event from doneEvent is posted to EventBus on the main
 * thread. Subclasses change only the folder and the event, and failures are printed and saved
 * through MyExceptionHandler.
 */
package com.valvodex.yszp.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.FilesData;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ZpHttpUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程视频下载：存到 DEFAULT_CACHE_DIR_2，记录到 FilesData（key 为去掉参数的地址），完成后通知播放页
 */
public class DownLoadFileService extends Service {

    private final DownloadBinder binder = new DownloadBinder();
    /**
     * volatile because the download thread writes it and cancelDownLoad reads it from the caller's
     * thread. It holds only the most recently started call.
     */
    private volatile Call call;

    /**
     * 文件记录的 key：地址去掉 ? 后的签名参数
     */
    public static String generKeyPath(String url) {
        if (url == null) {
            return null;
        }
        int end = url.indexOf("?");
        return end > 0 ? url.substring(0, end) : url;
    }

    protected String getSaveDir() {
        return YszpConstant.DEFAULT_CACHE_DIR_2;
    }

    protected EventsObj doneEvent(String url, String path) {
        EventsObj eventsObj = new EventsObj();
        eventsObj.setDownloadvideo(path);
        return eventsObj;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    void download(String url) throws Exception {
        String key = generKeyPath(url);
        FilesData old = DaoUtil.getFilesDataWithKey(key);
        // A record whose file has since been deleted does not count, so that URL is downloaded
        // again.
        if (old != null && new File(old.getAbsolutePath()).exists()) {
            return;
        }
        File dir = new File(getSaveDir());
        dir.mkdirs();
        // The saved name is the last path segment of the key, e.g. ".../v/a.mp4" is saved as
        // a.mp4.
        File file = new File(dir, key.substring(key.lastIndexOf("/") + 1));
        // The final name appears only after a complete write, and the record is inserted only
        // after the rename.
        File temp = new File(dir, file.getName() + ".tmp");
        call = ZpHttpUtil.OkHttpInstance().newCall(new Request.Builder().url(url).build());
        // execute blocks this worker thread. A cancelDownLoad makes it or the body read throw,
        // which lands in the catch inside startDownLoad.
        Response response = call.execute();
        try {
            // A non-2xx reply returns without writing a file, inserting a record or posting an
            // event.
            if (!response.isSuccessful()) {
                return;
            }
            BufferedSink out = Okio.buffer(Okio.sink(temp));
            out.writeAll(response.body().source());
            out.close();
        } finally {
            response.close();
        }
        // If the rename fails, the .tmp file stays and no record or event is made.
        if (!temp.renameTo(file)) {
            return;
        }
        DaoUtil.insertFileData(new FilesData(key, file.getAbsolutePath(), file.length(), System.currentTimeMillis()));
        final EventsObj done = doneEvent(url, file.getAbsolutePath());
        // The EventBus post is moved onto the main looper, so subscribers that run on the posting
        // thread run on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(done);
            }
        });
    }

    public class DownloadBinder extends Binder {

        public void startDownLoad(final String url) {
            if (url == null || url.equals("")) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        download(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1", e);
                    }
                }
            }).start();
        }

        public void cancelDownLoad() {
            // Only the most recent call is reachable here, so earlier downloads that are still
            // running keep going.
            if (call != null) {
                call.cancel();
            }
        }
    }
}
