/*
 * The application class sets up process-wide services once in onCreate. These are the static
 * context, the default uncaught exception handler, a greenDAO session on yszp.db, the network
 * manager, a one-shot AMap location client, the Album image loader and the status bar height. It
 * counts started activities to notify a listener when the app comes back to the foreground. It
 * also keeps a name-to-activity map so that one activity per name stays open.
 */
package com.valvodex.yszp.pages.mains;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.valvodex.yszp.dao.DaoMaster;
import com.valvodex.yszp.dao.DaoSession;
import com.valvodex.yszp.interfaces.BackFrontListener;
import com.valvodex.yszp.util.MediaLoader;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.HashMap;
import java.util.Map;

public class App extends Application {

    private static App context;
    public static AMapLocationClient mLocationClient;
    /** 状态栏高度 */
    public static int topheight;
    /**
     * Maps a page name to its latest activity. The destroy callback removes entries, so finished
     * activities are not kept.
     */
    private static Map<String, BaseActivity> pages = new HashMap<>();

    private DaoSession daoSession;
    private BackFrontListener backFrontListener;
    private int startedCount = 0;
    public Fragment currentFragment;

    public static Context getContext() {
        return context;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void setBackFrontListener(BackFrontListener backFrontListener) {
        this.backFrontListener = backFrontListener;
    }

    /**
     * 同名页面只保留一个：关闭旧的，记录新的
     */
    public static void clearSameAndPutPage(String name, BaseActivity page) {
        BaseActivity old = pages.get(name);
        // If the same instance registers again, or the old one is already finishing, it is not
        // finished again; the entry is simply overwritten.
        if (old != null && old != page && !old.isFinishing()) {
            old.finish();
        }
        pages.put(name, page);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this));
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "yszp.db").getWritableDb()).newSession();
        NetWorkManager.getInstance().init();
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // In one-shot mode each start of the client yields a single location, so getting a fresh
        // fix needs another start.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new MediaLoader()).build());
        // This looks up the platform's status_bar_height dimension. If it is not found, topheight
        // stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            topheight = getResources().getDimensionPixelSize(resId);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The count goes from 0 to 1 only when an activity starts after all were stopped,
                // which marks a return from the background. When switching screens, the next
                // activity starts before the previous one stops, so the count stays at 1 or more
                // and no event fires.
                startedCount++;
                if (startedCount == 1 && backFrontListener != null) {
                    backFrontListener.cometofront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Collection.remove on values() deletes just one entry holding this activity.
                pages.values().remove(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
