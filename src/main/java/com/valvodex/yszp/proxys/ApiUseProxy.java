/*
 * Static entry point for a request that hands the raw reply to a callback. A method of "post", in
 * any case, runs ZpTask4Post; any other value, including null, runs ZpTask4Get. Both run on
 * AsyncTask's thread pool, and the result reaches DoTaskListener only when a listener was given.
 */
package com.valvodex.yszp.proxys;

import android.app.Activity;
import android.os.AsyncTask;

import com.valvodex.yszp.tasks.ZpTask4Get;
import com.valvodex.yszp.tasks.ZpTask4Post;
import com.valvodex.yszp.util.ZpBaseTask;

import java.util.Map;

/**
 * 通用接口调用：url 可为相对路径或完整地址，回调得到服务器返回的原始 json
 */
public class ApiUseProxy {

    public interface DoTaskListener {
        void callback(Object obj);
    }

    public static void task(String method, String url, Map<String, String> params, Activity activity, final DoTaskListener listener) {
        // This wrapper lets callers pass a null listener.
        ZpBaseTask.TaskDoneListener done = new ZpBaseTask.TaskDoneListener() {
            @Override
            public void taskDonListen(Object obj) {
                if (listener != null) {
                    listener.callback(obj);
                }
            }
        };
        // Calling equalsIgnoreCase on the literal handles a null method, which falls through to
        // GET.
        if ("post".equalsIgnoreCase(method)) {
            // THREAD_POOL_EXECUTOR lets these tasks run in parallel instead of queueing on
            // AsyncTask's default serial executor.
            new ZpTask4Post(activity, done).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params, url);
        } else {
            new ZpTask4Get(activity, done).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params, url, null);
        }
    }
}
