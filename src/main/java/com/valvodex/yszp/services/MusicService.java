/*
 * Plays one audio source through a single static MediaPlayer shared by every MusicService
 * instance. The url constructor resets the player, sets the source and prepares it synchronously,
 * recording success in the static prepared flag. playOrPause pauses a playing player and otherwise
 * starts it only when prepared. onBind returns a binder whose getService gives back this instance.
 */
package com.valvodex.yszp.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * 简单音频播放：new MusicService(url) 准备好播放器，绑定后 MyBinder.getService() 取得服务；播放器各实例共用
 */
public class MusicService extends Service {

    /**
     * Static, so every instance and every binding drives the same player.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    private static boolean prepared = false;
    private final MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public MusicService() {
    }

    public MusicService(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare() blocks until the source is ready; on any failure prepared stays false and
            // playOrPause never calls start.
            mediaPlayer.prepare();
            prepared = true;
        } catch (Exception e) {
            prepared = false;
            e.printStackTrace();
        }
    }

    public void playOrPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (prepared) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        mediaPlayer.stop();
        try {
            // After stop() a MediaPlayer must be prepared again before start; a failure here
            // clears prepared so later starts are skipped.
            mediaPlayer.prepare();
        } catch (Exception e) {
            prepared = false;
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
