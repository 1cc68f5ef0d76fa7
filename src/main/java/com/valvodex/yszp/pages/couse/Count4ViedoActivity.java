/*
 * Plays one section of a course and shows that section's HTML description. getData reads the
 * section bean, course id and title from the intent, builds the share popup and sets the title. It
 * starts playback through showSelectItem and initViedo, and loads an asset page whose script pulls
 * the description through the "myjavascript" bridge. initViedo plays a cached file when the
 * download database records one that still exists; otherwise it streams the URL and, after a
 * delay, binds DownLoadFileService, whose binder starts the download. onBackPressed stores the
 * playback position in ACache and reports a percentage, and playvideo seeks back to that stored
 * position.
 */
package com.valvodex.yszp.pages.couse;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.githang.statusbar.StatusBarCompat;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.FilesData;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.popwin.ShowSharePopuWindow;
import com.valvodex.yszp.services.DownLoadFileService;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.ShareUtil;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 课程的某一节
 */
public class Count4ViedoActivity extends BaseActivity {

    @BindView(R.id.jzplayer)
    JzvdStd jzplayer;
    @BindView(R.id.tv_tilte)
    TextView tv_tilte;
    @BindView(R.id.webView)
    WebView mScrollwebView;
    @BindView(R.id.rel_root_viedeo)
    RelativeLayout rel_root_viedeo;

    /**
     * The section bean; its section id keys the saved position and the progress uploads, and
     * playvideo and onBackPressed dereference it without a null check.
     */
    CourseBean data;
    String id;
    String title;
    FileDownloader fileDownloader;
    /**
     * Remote video URL set by showSelectItem; the service connection downloads it and the download
     * event derives the local save path from it.
     */
    String url;
    private Handler handler = new Handler();
    long timedelay = 5 * 1000;//开启下载服务的延时
    /**
     * Section description HTML; MyJavaScript.show sends it to the page only when it is non-null.
     */
    String sys;

    ShowSharePopuWindow showSharePopuWindow;

    static String url_han;
    /**
     * Local cached path found by getDiskPath, or null when the video must be streamed.
     */
    String urltemp;

    /**
     * A close-page event finishes the activity; a download-video event is checked only when there
     * is no close event, and it restarts playback from the path generSavePath derives from url.
     */
    @Subscribe
    public void onMessageEvent(EventsObj event) {
        if (event != null) {
            if (event.getCloseCountPage() != null) {
                finish();
            } //下载文件一按钮点击文件
            else if (event.getDownloadvideo() != null) {
                playvideo(generSavePath(url));
            }
        }
    }

    /**
     * The url parameter here is the share link, not the video URL; 1 and null are passed to
     * ShowSharePopuWindow unchanged.
     */
    void initSharePop(String funname, String content, String url, String url_han) {
        showSharePopuWindow = new ShowSharePopuWindow(activity, getLayoutInflater(),
                funname,
                content,
                url, //分享的链接
                url_han,
                1,
                null);
    }

    void getData() {
        data = (CourseBean) getIntent().getSerializableExtra("sectiondata");
        id = getIntent().getStringExtra("countid");
        title = getIntent().getStringExtra("counttitle");
        // Without "sectiondata" in the intent nothing is set up: no title, no video and no
        // description.
        if (data != null) {
            //分享
            String url = YszpConstant.SHARE_URL_HEAD + "type=2&id=" + id;
            String desc = data.getSection_describe();
            url_han = data.getCourse_img();
            //生成分享的pop
            try {
                initSharePop(title, desc, url, CouserMainDetailFragment.Companion.getMainClass().getCourse_img());
            } catch (Exception e) {
                e.printStackTrace();
                MyExceptionHandler.saveExceptionTodb("1", e);
            }
            if (data.getSection_title() != null) {
                tv_tilte.setText(data.getSection_title());
            } else {
                tv_tilte.setVisibility(View.GONE);
            }
            //播放视频
            if (data.getSection_url() != null) {
                showSelectItem(data.getSection_url());
            }

            //显示图文描述
            if (data.getSection_describe() != null) {
                sys = data.getSection_describe();
                //文本--start
                mScrollwebView.getSettings().setJavaScriptEnabled(true);
                mScrollwebView.setHorizontalScrollBarEnabled(false);
                mScrollwebView.setVerticalScrollBarEnabled(false);
                mScrollwebView.addJavascriptInterface(new MyJavaScript(activity, handler), "myjavascript");
                mScrollwebView.loadUrl("file:///android_asset/index_4pic.html");
                mScrollwebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {//页面加载完成
                        super.onPageFinished(view, url);
                    }
                });
                //文本--end
            }

        }
    }

    /**
     * The URL is stored in the field first because getDiskPath, the service connection and the
     * download event all read it from there.
     */
    void showSelectItem(String url) {
        this.url = url;
        initViedo();
    }


    /**
     * Returns the cached path only when the database has a record for the key derived from the URL
     * and that file still exists; a record whose file is gone yields null, so the caller streams
     * instead.
     */
    String getDiskPath(String url) {
        String key = DownLoadFileService.generKeyPath(url);
        FilesData filedata = DaoUtil.getFilesDataWithKey(key);
        //判断该文件是否存在本地磁盘
        if (filedata != null) {
            File file = new File(filedata.getAbsolutePath());
            if (file.exists()) {
                return filedata.getAbsolutePath();
            } else {
                return null;
            }
        }
        return null;
    }

    String generSavePath(String url_temp) {
        if (url_temp == null || url_temp.equals("")) {
            return url_temp;
        }
        int start = url_temp.lastIndexOf("/");
        int end = url_temp.lastIndexOf("?");
        if (end == -1) {
            end = url_temp.length();
        }
        String filename = url_temp.substring(start, end);
        String saveDir = YszpConstant.DEFAULT_CACHE_DIR_2;
        String urltemp = saveDir + File.separator + filename;
        return urltemp;
    }

    /**
     * The binder is kept in mBinder so onDestroy can cancel the download and unbind; the download
     * of the current url starts as soon as the connection is made.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (DownLoadFileService.DownloadBinder) service;
            mBinder.startDownLoad(url);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * 本地无缓存时在线播放，并延时开启下载服务
     */
    void initViedo() {
        urltemp = getDiskPath(url);
        if (urltemp != null) {
            playvideo(urltemp);
        } else {
            playvideo(url);
            // This local Handler shadows the field. The service is bound only timedelay (5000 ms)
            // after streaming begins.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Count4ViedoActivity.this, DownLoadFileService.class);
                    bindService(intent, mConnection, BIND_AUTO_CREATE);
                }
            }, timedelay);
        }
    }


    /**
     * 当前播放视频的路径
     *
     * @param path
     */
    void playvideo(String path) {
        //记录播放完成状态

        jzplayer.jzvdStdListener = new JzvdStd.JzvdStdListener() {
            @Override
            public void complete() {
                //上传播放完成进度
                MainUtil.Companion.saveProcessToServer("100", data.getSection_id(), Count4ViedoActivity.this);
            }
        };
        //停止播放音乐
        Intent intent = new Intent("lyzp.PLAY");
        intent.putExtra("isPause", true);
        sendBroadcast(intent);

        //播放地址
        jzplayer.setUp(path, "", 1);
        //记忆该视频的播放到的位置
        String videprocess = ACache.get(Count4ViedoActivity.this).getAsString("videoid" + data.getSection_id());
        if (videprocess != null && videprocess != null) {
            jzplayer.seekToInAdvance = Long.parseLong(videprocess);
        }
        jzplayer.startVideo();
    }


    @Override
    protected void initdata(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void setlistener() {
        // The player's own back button goes through onBackPressed, so it also saves the position
        // and reports progress.
        jzplayer.img_yszp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    DownLoadFileService.DownloadBinder mBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        resouceId = R.layout.activity_count4viedio;
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; events are delivered only
        // while the activity is registered.
        EventBus.getDefault().register(this);
        StatusBarCompat.setStatusBarColor(activity, getResources().getColor(R.color.transparent), false);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        // mBinder is non-null only after the delayed bind has connected, so a cached video or an
        // early exit skips the cancel and the unbind.
        if (mBinder != null) {
            mBinder.cancelDownLoad();
            unbindService(mConnection);
        }
        super.onDestroy();
    }

    //region分享--start
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 分享的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The storage request code does nothing; any other request code triggers a share through
        // ShareUtil.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                break;
            default:
                ShareUtil.share(activity, "", "", "",
                        "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1531106244657&di=cca2328bdc47a27d49c46a9c880e6ed3&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F15%2F40%2F27%2F49B58PICXHQ_1024.jpg",
                        shareListener);
        }
    }

    @Override
    public void onBackPressed() {
        //停止下载
        if (fileDownloader != null) {
            fileDownloader.pauseAll();
        }
        //判断是全屏还是小屏
        if (Jzvd.backPress()) {
            return;
        }
        // Saves only while the video is playing and before its end. For example, position 30000 of
        // duration 120000 stores "30000" and uploads 30000*100/120000 = 25, using integer
        // division.
        if(jzplayer.isCurrentPlay()&&jzplayer.getCurrentPositionWhenPlaying()<jzplayer.getDuration()){
            //保存到缓存中，记录该视频播放的位置
            ACache.get(this).put("videoid" + data.getSection_id(), jzplayer.getCurrentPositionWhenPlaying() + "");
            //计算纯比百分比，并上传
            MainUtil.Companion.saveProcessToServer(jzplayer.getCurrentPositionWhenPlaying() * 100 / jzplayer.getDuration() + "", data.getSection_id(), this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused and resumed together with the activity lifecycle.
        Jzvd.goOnPlayOnPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Exposed to the page as "myjavascript"; its methods are called from the WebView's script
     * thread, so show posts to the handler created with the activity before touching the WebView.
     */
    public class MyJavaScript {

        private Handler handler;

        public MyJavaScript(Context context, Handler handler) {
            this.handler = handler;
        }

        @JavascriptInterface
        public void show() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String s = null;
                    if (sys != null) {
                        // 以转义后的字符串字面量传入，避免内容中的引号破坏脚本
                        s = "javascript:contactlist(" + JSONObject.quote(generateData(sys)) + ")";
                        mScrollwebView.loadUrl(s);
                    }
                }
            });
        }

        /**
         * Returns the argument unchanged; a null argument throws a NullPointerException, which is
         * caught, so generateData(null) returns "".
         */
        @JavascriptInterface
        public String generateData(String fileName) {
            try {
                String html = fileName.toString();
                return html;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

    }


}
