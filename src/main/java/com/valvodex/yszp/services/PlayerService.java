/*
 * Plays the audio sections of a CourseBean in a started service built on PLMediaPlayer, controlled
 * through broadcasts: a list-data broadcast loads the static data and index, and other actions
 * play by position, move next or previous, pause or resume, seek, or stop the service. Each track
 * change goes through prepare, which after a short delay loads the single static player, and the
 * player starts once it is prepared; on completion it advances to the next section. Static fields
 * such as mediaPlayer, data, currentIndex and the section ids are shared with other classes, and
 * track changes and pauses are posted on the EventBus. onStartCommand must run before any
 * playback, because it registers the receivers and builds the player options that playsoundurl
 * reads; onDestroy saves progress before it releases the player.
 */
package com.valvodex.yszp.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.FilesData;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.ImagUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.WindowUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PlayerService extends Service {

    /**
     * Pause flag from the last lyzp.PLAY broadcast; it stays true until a broadcast carries
     * isPause=false.
     */
    private boolean isPause = true;
    private String musicPath;
    /**
     * Last seek target received on lyzp.PROGRESS_BAR; savetoCash uses its own local of the same
     * name, not this field.
     */
    private long current_position;
    private String mAudioPath;
    private boolean mIsStopped = false;
    /**
     * Reused for every title broadcast: SendBroadcastToActivity overwrites its extras before each
     * send.
     */
    private Intent intent_to_activity = new Intent("com.example.communication.RECEIVER");
    private Intent intent_to_progressBar = new Intent("com.example.communication.BAR");
    private Intent notification_to_activity = new Intent("com.example.communication.NOTIFICATION_TO_ACTIVITY");
    /**
     * Sent only once, when playsoundurl first creates the player.
     */
    private Intent notification_to_init_PLMedaia = new Intent("lyzp.inited.plmedia");
    private Notification myNotification;
    private String notification_msg;
    private NotificationManager myNotificationManager;
    /**
     * Index into data.getSectionlist() of the current section; static so other classes can read
     * it, and getNextUrl and getBeforeUrl keep it within the list bounds.
     */
    public static int currentIndex = 0;
    private String music_artist;
    public static String music_title;
    private boolean isChangToNext;
    /**
     * Set to the course id when a new list arrives, then to a section id whenever a section is
     * started or resumed through the handler.
     */
    public static String sectiond_id_for_sound;
    public static String count_id_for_sound;
    /**
     * Count id from the last list-data broadcast, copied into count_id_for_sound when playback
     * resumes.
     */
    public static String countid;

    /**
     * Inflated with no parent; only its visibility changes, from the info listener.
     */
    private View mLoadingView;
    private AVOptions mAVOptions;
    /**
     * One player for all sections: created lazily in playsoundurl, reused for each new data
     * source, released and set to null in onDestroy.
     */
    public static PLMediaPlayer mediaPlayer;
    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mPhoneStateListener;
    private HeadsetPlugReceiver headsetPlugReceiver;
    /**
     * False from each track change until audio renders or buffering ends; onDestroy clears it
     * again.
     */
    public static boolean isbegin = false;
    private String countlogo;


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the service; the receivers and the timer task hand work to it by message code.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 123: resume playback, 111: pause, 2: refresh notification
            if (msg.what == 123) {
              // Before resuming, the static section id is refreshed from currentIndex so readers
              // see the section that is playing again.
              if(mediaPlayer!=null){
                  sectiond_id_for_sound = data.getSectionlist().get(currentIndex).getSection_id();
                  count_id_for_sound = countid;
                  mediaPlayer.start();
              }
                initMyNotification(music_title);
            }
            if (msg.what == 111) {
                stopMusic();
                initMyNotification(music_title);
            } else if (msg.what == 2) {
                initMyNotification(music_title);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Percent played, from 0 upward: current 30000 with duration 120000 gives 30000*100/120000 =
     * 25; with no player or a zero duration it returns 0 and does not divide.
     */
    public static int getProgress(long current) {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration() == 0 ? 0 :
                (int) (current * 100 / mediaPlayer.getDuration());
    }

    /**
     * Builds the loading view and player options, takes audio focus and starts call monitoring;
     * playsoundurl needs mAVOptions, so this must run before the first prepare.
     */
    void initSoundSeting() {
        mLoadingView = View.inflate(this, R.layout.activity_loading_view, null);
        ImageView imageView = mLoadingView.findViewById(R.id.img_imge);
        ImagUtil.showWaitingView(getBaseContext(), imageView);
        mAVOptions = new AVOptions();
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("mediacodec", 1);
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with no change listener; pausing for calls and unplugged headsets is
        // handled by the telephony listener and HeadsetPlugReceiver.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        startTelephonyListener();

    }

    /**
     * Without a TelephonyManager, no call listener is set up and playback continues through calls.
     */
    private void startTelephonyListener() {
        mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager == null) {
            return;
        }
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Both IDLE and OFFHOOK pause a playing player, and RINGING does nothing; no state
                // resumes playback.
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        // 空闲
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // 通话状态
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }

                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        break;
                    default:
                        break;
                }
            }
        };
        // Any exception from registering the listener is printed and setup goes on without call
        // monitoring.
        try {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Runs on the timer thread, so it only posts code 2 to myHandler, and the notification refresh
     * runs on the handler's thread.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 2;
            myHandler.sendMessage(msg);

        }
    }


    /**
     * Plays the section at currentIndex as set by the caller; there is no bounds check, so an
     * index outside the list throws IndexOutOfBoundsException, which each calling receiver
     * catches.
     */
    public void playMusicByPosition() {
        music_title = data.getSectionlist().get(currentIndex).getSection_title();
        isbegin = false;
        prepare(data.getSectionlist().get(currentIndex).getSection_url());
        sectiond_id_for_sound = data.getSectionlist().get(currentIndex).getSection_id();
        // savePlayingId and the EventBus event both carry the new section id, so listeners can
        // follow the track change.
        savePlayingId = sectiond_id_for_sound;
        EventsObj eventsObj = new EventsObj();
        eventsObj.setChangeSounId(sectiond_id_for_sound);
        EventBus.getDefault().post(eventsObj);
    }


    public void playNextNumsic() {
        // Progress must be saved first, while currentIndex and the player still refer to the
        // finishing section; getNextUrl moves currentIndex.
        savetoCash();
        String nedxtpath = getNextUrl();
        // An empty result means the list end was reached, the next url was null or the list was
        // missing; nothing is loaded and the current player state is left alone.
        if (nedxtpath == null || nedxtpath.equals("")) {
            return;
        }
        prepare(nedxtpath);
        sectiond_id_for_sound = data.getSectionlist().get(currentIndex).getSection_id();
        savePlayingId = sectiond_id_for_sound;
        EventsObj eventsObj = new EventsObj();
        eventsObj.setChangeSounId(sectiond_id_for_sound);
        EventBus.getDefault().post(eventsObj);
    }

    public void playBeforeNumsic() {
        // Saved before getBeforeUrl changes currentIndex, for the same reason as in
        // playNextNumsic.
        savetoCash();
        String beforepath = getBeforeUrl();
        if (beforepath == null || beforepath.equals("")) {
            return;
        }
        prepare(beforepath);
        sectiond_id_for_sound = data.getSectionlist().get(currentIndex).getSection_id();
        savePlayingId = sectiond_id_for_sound;
        EventsObj eventsObj = new EventsObj();
        eventsObj.setChangeSounId(sectiond_id_for_sound);
        EventBus.getDefault().post(eventsObj);
    }

    /**
     * stopSelf leads to onDestroy, which saves progress, releases the player and unregisters the
     * receivers.
     */
    public void closeMusicAndDestory() {
        stopSelf();
    }

    /**
     * Moves currentIndex forward and returns that section's url, also updating music_title.
     */
    String getNextUrl() {
        String paths = "";
        try {
            if (data.getSectionlist() != null && data.getSectionlist().size() != 0) {
                // With 3 sections and currentIndex 2, the index becomes 3, is clamped back to 2
                // and "" is returned, so the last section stays current.
                currentIndex++;
                if (currentIndex > data.getSectionlist().size() - 1) {
                    currentIndex = data.getSectionlist().size() - 1;
                    return "";
                }
                paths = data.getSectionlist().get(currentIndex).getSection_url();
                if (paths != null) {
                    music_title = data.getSectionlist().get(currentIndex).getSection_title();
                    return paths;
                }
                // A null url returns "" even though currentIndex has already advanced past that
                // section.
                return "";
            }
        } catch (Exception e) {
            // Any exception, such as data being null, also ends in "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Mirror of getNextUrl going backwards: from index 0 it becomes -1, is clamped to 0 and "" is
     * returned.
     */
    String getBeforeUrl() {
        String paths = "";
        try {
            if (data.getSectionlist() != null && data.getSectionlist().size() != 0) {
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = 0;
                    return "";
                }
                paths = data.getSectionlist().get(currentIndex).getSection_url();
                if (paths != null) {
                    music_title = data.getSectionlist().get(currentIndex).getSection_title();
                    return paths;
                }
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Local path of the downloaded file for this url, or null if it is not on disk
    String getDiskPath(String path) {
        // The key comes from DownLoadFileService.generKeyPath; a stored record whose file has
        // since been deleted counts as not on disk.
        FilesData filesData = DaoUtil.getFilesDataWithKey(DownLoadFileService.generKeyPath(path));
        if (filesData != null) {
            if (new File(filesData.getAbsolutePath()).exists()) {
                return filesData.getAbsolutePath();
            }
            return null;
        }
        return null;
    }





   /**
    * Current course; replaced by each lyzp.GET_MUSIC_DATA broadcast and read by all navigation
    * methods.
    */
   public static CourseBean data;

    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                // Buffering start shows the loading view; either the end of buffering or the start
                // of audio rendering hides it and marks playback as begun.
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                    mLoadingView.setVisibility(View.VISIBLE);
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                case PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START:
                    mLoadingView.setVisibility(View.GONE);
                    isbegin = true;
                    initMyNotification(music_title);
                    break;
            }
        }
    };

    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            // Playback starts as soon as preparation finishes, so every prepare call leads to
            // sound without a separate start.
            mIsStopped = false;
            mediaPlayer.start();

        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // Completion advances through the list in order until getNextUrl returns "" at the
            // last section.
            playNextNumsic();
        }
    };

    public void prepare(final String path) {
         // new Handler() binds to the calling thread's looper, so prepare must be called from a
         // thread that has one, as the receivers' main thread does; the load runs 120 ms later.
         new Handler().postDelayed(new Runnable() {
             @Override
             public void run() {
                 playsoundurl(path);

             }
         }, 120);

    }

    private void playsoundurl(String path) {
        // Reset before each load so every section is requested from its start.
        mAVOptions.setInteger("start-position", 0);
        // Listeners and the init broadcast are attached only when the player is first created;
        // later sections reuse the same instance.
        if (mediaPlayer == null) {
            mediaPlayer = new PLMediaPlayer(getApplicationContext(), mAVOptions);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mediaPlayer.setOnInfoListener(mOnInfoListener);
            sendBroadcast(notification_to_init_PLMedaia);
        }

        try {
            mAudioPath = path;
            mediaPlayer.setDataSource(mAudioPath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registers every receiver, then sets up the player options; the returned START_STICKY
        // asks the system to recreate the service after it is killed.
        notification_msg = null;
        myNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        playReceiver = new PlayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        IntentFilter intentFilter1 = new IntentFilter();
        changeBeforeReceiver = new ChangeBeforeReceiver();
        // intentFilter and intentFilter1 are paired with the next and previous receivers further
        // down.
        intentFilter.addAction("lyzp.changenext");
        intentFilter1.addAction("lyzp.changebefore");
        changeToNextReceiver = new ChangeToNextReceiver();
        progressChangeReceiver = new ProgressChangeReceiver();
        getListDataReceiver = new GetListDataReceiver();
        playByPositionReceivier = new PlayByPositionReceivier();
        closeAndOverReceiver = new CloseAndOverReceiver();
        changeMusicReceiver = new ChangeMusicReceiver();
        IntentFilter intentFilter_ChangeMusic = new IntentFilter();
        IntentFilter intentFilter_play = new IntentFilter();
        IntentFilter intentFilter_BAR = new IntentFilter();
        IntentFilter intentFilter_getData = new IntentFilter();
        IntentFilter intentFilter_playByPosition = new IntentFilter();
        IntentFilter intentFilter_CloseAndOver = new IntentFilter();


        IntentFilter intentFilter_headset = new IntentFilter();
        // The system sends ACTION_AUDIO_BECOMING_NOISY when audio output is about to move to the
        // speaker, such as when headphones are unplugged.
        intentFilter_headset.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        headsetPlugReceiver = new HeadsetPlugReceiver();
        registerReceiver(headsetPlugReceiver,intentFilter_headset);


        intentFilter_getData.addAction("lyzp.GET_MUSIC_DATA");
        intentFilter_ChangeMusic.addAction("lyzp.ChANGE_MUSIC");
        intentFilter_play.addAction("lyzp.PLAY");
        intentFilter_BAR.addAction("lyzp.PROGRESS_BAR");
        intentFilter_playByPosition.addAction("lyzp.PLAY_MUSIC_BY_POSITION");
        intentFilter_CloseAndOver.addAction("lyzp.CloseAndOver");
        IntentFilter intentFilter_previous = new IntentFilter();
        intentFilter_previous.addAction("notificaiton_previous_music");
        // onClickReceiver is registered under five separate filters; the single unregisterReceiver
        // call in unsetSomeview removes them all.
        registerAppReceiver(onClickReceiver, intentFilter_previous);
        registerAppReceiver(closeAndOverReceiver, intentFilter_CloseAndOver);
        registerAppReceiver(playByPositionReceivier, intentFilter_playByPosition);
        IntentFilter intentFilter_next = new IntentFilter();
        intentFilter_next.addAction("notificaiton_next_music");
        registerAppReceiver(onClickReceiver, intentFilter_next);
        IntentFilter intentFilter_pause = new IntentFilter();
        intentFilter_pause.addAction("notificaiton_pause_music");
        registerAppReceiver(onClickReceiver, intentFilter_pause);
        IntentFilter intentFilter_play_pause = new IntentFilter();
        intentFilter_play_pause.addAction("notificaiton_play_music");
        registerAppReceiver(onClickReceiver, intentFilter_play_pause);
        IntentFilter intentFilter_exit = new IntentFilter();
        intentFilter_exit.addAction("notificaiton_exit");
        registerAppReceiver(getListDataReceiver, intentFilter_getData);
        registerAppReceiver(onClickReceiver, intentFilter_exit);
        registerAppReceiver(playReceiver, intentFilter_play);
        registerAppReceiver(progressChangeReceiver, intentFilter_BAR);
        registerAppReceiver(changeToNextReceiver, intentFilter);
        registerAppReceiver(changeBeforeReceiver, intentFilter1);
        registerAppReceiver(changeMusicReceiver, intentFilter_ChangeMusic);
        // Must follow the registrations and come before any prepare, because playsoundurl reads
        // mAVOptions.
        initSoundSeting();
        return START_STICKY;
    }

    /**
     * From API 33 the receiver is registered as not exported; below that, only senders holding the
     * package-named permission can reach it.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }


    private class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Pauses only; playback is not resumed when a headset is reconnected.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }

        }
    }


    /**
     * Restarts the section at the unchanged currentIndex from its beginning.
     */
    private class ChangeMusicReceiver extends BroadcastReceiver {
        public ChangeMusicReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                playMusicByPosition();

            } catch (Exception e) {


                e.printStackTrace();

            }

        }
    }

    private class GetListDataReceiver extends BroadcastReceiver {
        public GetListDataReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra leaves data null, so data.getId() below throws and nothing is
                // played.
                data = (CourseBean) intent.getSerializableExtra("countsounddata");
                currentIndex = intent.getIntExtra("countsounddata_positon", 0);
                intent.getStringExtra("countsounddataid");
                countid = intent.getStringExtra("countid");
                // The course id stands in as the sound id until a section is played by position.
                sectiond_id_for_sound = data.getId();
                isbegin = false;
                // Loads the chosen section without posting the EventBus track-change event that
                // playMusicByPosition posts.
                playMusicByIndex(currentIndex);
            } catch (Exception e) {

                e.printStackTrace();

            }

        }
    }

    private class PlayByPositionReceivier extends BroadcastReceiver {
        public PlayByPositionReceivier() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A broadcast without a position extra plays the first section.
                currentIndex = intent.getIntExtra("position", 0);
                playMusicByPosition();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class CloseAndOverReceiver extends BroadcastReceiver {
        public CloseAndOverReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                closeMusicAndDestory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private PlayReceiver playReceiver;//播放接收器
    private ProgressChangeReceiver progressChangeReceiver;
    private ChangeBeforeReceiver changeBeforeReceiver;
    private ChangeToNextReceiver changeToNextReceiver;
    ChangeMusicReceiver changeMusicReceiver;
    GetListDataReceiver getListDataReceiver;
    PlayByPositionReceivier playByPositionReceivier;
    CloseAndOverReceiver closeAndOverReceiver;


    private class PlayReceiver extends BroadcastReceiver {
        public PlayReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an isPause extra is treated as a pause request.
            isPause = intent.getBooleanExtra("isPause", true);
            isChangToNext = intent.getBooleanExtra("isChangeToNext", false);
            if (isPause) {
                myHandler.sendEmptyMessage(111);
            } else {
                myHandler.sendEmptyMessage(123);
            }
        }
    }

    private class ProgressChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra seeks to position 0.
            current_position = intent.getLongExtra("current_position", 0);
            playMusic(current_position);
        }
    }

    private class ChangeToNextReceiver extends BroadcastReceiver {
        public ChangeToNextReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            playNextNumsic();
        }
    }

    private class ChangeBeforeReceiver extends BroadcastReceiver {
        public ChangeBeforeReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            playBeforeNumsic();
        }
    }

    private void initMyNotification(String text) {
    }


    /**
     * Progress percent threshold for reporting to the server; nothing here changes it from 0, so
     * only percents above 0 are sent.
     */
    int schedule = 0;
    String savePlayingId = null;
    /**
     * Daemon timer, so it does not keep the process alive; onDestroy cancels it.
     */
    Timer timer = new Timer(true);
    MyTimerTask timerTask = new MyTimerTask();

    /**
     * Stores the current section's position in ACache and reports the percent played to the
     * server.
     */
    void savetoCash() {
        try {
            if (data != null && data.getSectionlist() != null && data.getSectionlist().size() > 0 && data.getSectionlist().get(currentIndex).getSection_id() != null) {
                long current_position = mediaPlayer.getCurrentPosition();
                // A negative position counts as finished (the full duration), and one past the
                // duration counts as 0.
                if (current_position < 0) {
                    current_position = mediaPlayer.getDuration();
                }
                if (current_position > mediaPlayer.getDuration()) {
                    current_position = 0;
                }
                // The key is per section id, so each section keeps its own resume position.
                ACache.get(this).put("mediasources" + data.getSectionlist().get(currentIndex).getId(), String.valueOf(current_position),2592000);
                // Position 45000 with duration 180000 gives 45000*100/180000 = 25.
                String persent =String.valueOf(current_position*100/mediaPlayer.getDuration());
                try {
                    if(Integer.parseInt(persent)>schedule){
                        MainUtil.Companion.saveProcessToServer(persent,data.getSectionlist().get(currentIndex).getSection_id(),this);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Seek only: play or pause state is left as it was.
     */
    private void playMusic(long current_position) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(current_position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses and then posts playmusicBackground "0" on the EventBus.
     */
    public void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            giveEventMes();
        }

    }

    public void giveEventMes() {
        EventsObj eventsObj = new EventsObj();
        eventsObj.setPlaymusicBackground("0");
        EventBus.getDefault().post(eventsObj);
    }

    /**
     * Stops and releases the player but does not null the static field; onDestroy does that
     * afterwards.
     */
    public void unsetSomeview() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        unregisterReceiver(headsetPlugReceiver);
        unregisterReceiver(changeMusicReceiver);
        unregisterReceiver(getListDataReceiver);
        unregisterReceiver(playByPositionReceivier);
        unregisterReceiver(closeAndOverReceiver);
        unregisterReceiver(onClickReceiver);
        unregisterReceiver(playReceiver);
        unregisterReceiver(progressChangeReceiver);
        unregisterReceiver(changeToNextReceiver);
        unregisterReceiver(changeBeforeReceiver);
    }

    private void SendBroadcastToActivity(Intent intent) {
        // Copies title, artist, album and album_id into the reused intent_to_activity and
        // broadcasts it; album_id defaults to 0.
        music_title = intent.getStringExtra("title");
        music_artist = intent.getStringExtra("artist");
        intent_to_activity.putExtra("title", intent.getStringExtra("title"));
        intent_to_activity.putExtra("artist", intent.getStringExtra("artist"));
        intent_to_activity.putExtra("album", intent.getStringExtra("album"));
        intent_to_activity.putExtra("album_id", intent.getLongExtra("album_id", 0));
        sendBroadcast(intent_to_activity);
    }

    @Override
    public void onDestroy() {
        // Progress is saved first, while the player is still valid; unsetSomeview releases it.
        savetoCash();
        isbegin = false;
        timer.cancel();
        unsetSomeview();
        giveEventMes();
        // Nulling the static player makes getProgress return 0 and lets the next service start
        // create a new player.
        mediaPlayer = null;
        super.onDestroy();
    }

    BroadcastReceiver onClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles all five notification actions by comparing the action string.
            notification_msg = intent.getAction();
            if (notification_msg.equals("notificaiton_previous_music")) {
                playBeforeNumsic();

            }
            if (notification_msg.equals("notificaiton_next_music")) {
                playNextNumsic();

            }
            // Toggles: pauses a playing player, otherwise starts it.
            if (notification_msg.equals("notificaiton_pause_music")) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopMusic();
                } else {
                    if(mediaPlayer!=null){
                        mediaPlayer.start();
                    }

                }
                initMyNotification(music_title);
            }

            // Cancels notifications and saves progress; the player stops only when the app is in
            // the background, and the service keeps running.
            if (notification_msg.equals("notificaiton_exit")) {
               myNotificationManager.cancelAll();
                savetoCash();
                if(WindowUtil.isAppIsInBackground(PlayerService.this)){
                    mediaPlayer.stop();
                }

            }
        }
    };


    /**
     * Loads the section at index after checking data, list, entry and url for null; an index
     * outside the list throws IndexOutOfBoundsException, which is caught and printed.
     */
    private void playMusicByIndex(int index) {
        try {
            if (data == null) return;
            if (data.getSectionlist() == null) return;
            if (data.getSectionlist().get(index) == null) return;
            if (data.getSectionlist().get(index).getSection_url() == null) return;
            musicPath = data.getSectionlist().get(index).getSection_url();
            if (data.getSectionlist().get(index).getSection_url() != null) {
                music_title = data.getSectionlist().get(index).getSection_title();
            }
            if (data.getSectionlist().get(index).getId() != null) {
                savePlayingId = data.getSectionlist().get(index).getId();
            }
            prepare(data.getSectionlist().get(index).getSection_url());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from an hour upward: 3725000 gives 3725 s, so
     * 01:02:05, and 125000 gives 02:05.
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString() : String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }


}
