// Stands in for Umeng share's ShareAction (com.umeng.socialize): collects what to share; with no platform app here it answers onError
// (not installed) unless a test set UMShareAPI.shareGranted
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    /** Test hook: the last share handed to a platform (no app code reads it). */
    public static ShareAction lastShared;
    private final Activity activity;
    private final List<BaseMediaObject> medias = new ArrayList<>();
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private String text, subject, follow;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction withFollow(String follow) {
        this.follow = follow;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        medias.add(media);
        return this;
    }

    public ShareAction withMedias(BaseMediaObject... media) {
        medias.addAll(Arrays.asList(media));
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        answer(platform);
    }

    // no share board here: the first platform on the board is the one shared to
    public void open(ShareBoardConfig config) {
        answer(displayList.isEmpty() ? platform : displayList.get(0));
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public List<BaseMediaObject> getMedias() {
        return medias;
    }

    private void answer(final SHARE_MEDIA target) {
        platform = target;
        lastShared = this;
        final boolean granted = UMShareAPI.shareGranted;
        final UMShareListener listener = callback;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (granted) listener.onResult(target);
                else listener.onError(target, new Throwable("没有安装应用 " + target));
            }
        });
    }
}
