/*
 * Custom player bar that inflates listenbar_res and ties it to a MusicService. setPalyurl starts
 * and binds the service, shows the play or pause icon, sizes the seek bar from the player and
 * starts a 100 ms refresh loop on the handler. On each tick the runnable reads the player to
 * update isplaying, both time labels and the seek bar, and the user's seek bar drags are sent back
 * to the player through seekTo. The musicService field is shared: setPalyurl assigns it directly,
 * and the connection callbacks later replace it or clear it. stopplay, or detaching from the
 * window, ends the loop, and stopplay also stops the service and unbinds it, so it must come after
 * setPalyurl.
 */
package com.valvodex.yszp.widgets;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.services.MusicService;

import java.text.SimpleDateFormat;

public class ListenaboutsView extends LinearLayout{
    private LinearLayout lin_listenabout;
    private ImageView img_faseback;//快退
    private ImageView img_isstop;//播放/暂停
    private ImageView img_faseforword;//快进
    private ImageView img_last_sound;//上一首
    private ImageView img_next_sound;//下一首
    private Context context;
    /**
     * Tracks the player state: the button flips it, and every refresh tick overwrites it from
     * isPlaying().
     */
    private boolean isplaying=false;
    private String palyurl;
    /**
     * Assigned in setPalyurl, replaced by the bound service once the connection completes, and set
     * to null on disconnect.
     */
    private  MusicService musicService;

    //SeekBar：播放进度
    private TextView tv_playingtime,tv_totaltime;//tv_totaltime://整首播放的总时间
    private SeekBar seek;
    public ListenaboutsView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.listenbar_res, this, true);
        lin_listenabout= (LinearLayout) findViewById(R.id.lin_listenabout);
        img_isstop=(ImageView) findViewById(R.id.img_isstop);
        img_faseback=(ImageView) findViewById(R.id.img_faseback);
        img_last_sound=(ImageView) findViewById(R.id.img_last_sound);
        img_next_sound=(ImageView) findViewById(R.id.img_next_sound);
        img_faseforword=(ImageView) findViewById(R.id.img_faseforword);
        tv_playingtime= (TextView) findViewById(R.id.tv_playingtime);
        seek= (SeekBar) findViewById(R.id.seek);
        tv_totaltime= (TextView) findViewById(R.id.tv_totaltime);
        // Index 0 of the ListenaboutsView styleable gives the background resource, falling back to
        // colorwhite. After recycle the array must not be read again.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListenaboutsView);
        if (typedArray != null) {
            lin_listenabout.setBackgroundResource(typedArray.getResourceId(0, R.color.colorwhite));
            typedArray.recycle();
        }
    }
    public void setPalyurl(String palyurl) {
        this.palyurl = palyurl;
        bindServiceConnection();
        // The position and duration read just below come from this instance, because binding is
        // asynchronous and the connected service only replaces it later.
        musicService=new MusicService(palyurl);
        if(isplaying){
            img_isstop.setImageResource(R.mipmap.media_icon_pause_orange);
        }else{
            img_isstop.setImageResource(R.mipmap.media_icon_play_orange);
        }
        // Progress and max are both in milliseconds, the units of getCurrentPosition and
        // getDuration, which is why seekTo can take the progress value unchanged.
        seek.setProgress(musicService.mediaPlayer.getCurrentPosition());
        seek.setMax(musicService.mediaPlayer.getDuration());
        // Starts the refresh loop. Each run reposts itself, so only removeCallbacks stops it.
        handler.post(runnable);

        //播放与暂停按钮
        img_isstop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows what the next tap will do: while playing it becomes play,
                // otherwise it becomes pause.
                if(isplaying){
                    img_isstop.setImageResource(R.mipmap.media_icon_play_orange);
                    musicService.playOrPause();
                    isplaying=false;
                }else{
                    img_isstop.setImageResource(R.mipmap.media_icon_pause_orange);
                    isplaying=true;
                    musicService.playOrPause();
                }
            }
        });
    }

    /**
     * Needs a prior setPalyurl, because unbindService throws IllegalArgumentException for a
     * connection that was never bound.
     */
    public void stopplay(){
        handler.removeCallbacks(runnable);
        musicService.stop();
        context.unbindService(sc);
    }

    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MyBinder binder = (MusicService.MyBinder) service;
            musicService = binder.getService();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };
    //    绑定服务
    private void bindServiceConnection() {
        Intent intent = new Intent(context, MusicService.class);
        context.startService(intent);
        // startService together with bindService keeps the service alive after unbinding, and
        // BIND_AUTO_CREATE creates it if it is not running.
        context.bindService(intent, sc, context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it no longer updates views that have left the window. The service
        // stays bound.
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    public Handler handler = new Handler();//用于更新进度条
    /**
     * Renders the millisecond position and duration as minutes:seconds text.
     */
    private SimpleDateFormat time = new SimpleDateFormat("mm:ss");
    public Runnable runnable = new Runnable() {
        public void run() {

            // Syncing from the player keeps the toggle correct when playback stops on its own.
            if(musicService.mediaPlayer.isPlaying()){
                isplaying=true;
            }else{
                isplaying=false;
            }
            //获得歌曲现在播放位置并设置成播放进度条的值
            tv_playingtime.setText(time.format(musicService.mediaPlayer.getCurrentPosition()));
            tv_totaltime.setText(time.format(musicService.mediaPlayer.getDuration()));//播放总进度
            seek.setProgress(musicService.mediaPlayer.getCurrentPosition());
            // The listener is installed again on every tick. fromUser is true only for user drags,
            // so the setProgress call above never triggers a seek.
            seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    if(b){
                        musicService.mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            //每次延迟100毫秒再执行

            handler.postDelayed(runnable, 100);
        }
    };

}
