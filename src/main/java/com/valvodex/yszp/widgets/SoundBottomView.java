/*
 * Shows a bottom playback bar and refreshes it twice a second from PlayerService's static state. A
 * Timer thread posts message 2 every 500 ms to a handler, and its getStatus sets the play/pause
 * icon, title, cover image and position text. The buttons send broadcast intents for close,
 * previous, next and play/pause, and the detail row opens Count4SoundFragment. Detaching from the
 * window cancels the timer, and reattaching builds a new one unless the user closed the bar.
 */
package com.valvodex.yszp.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.pages.couse.Count4SoundFragment;
import com.valvodex.yszp.pages.couse.CouserMainDetailFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.services.PlayerService;
import com.valvodex.yszp.util.ImagUtil;
import com.valvodex.yszp.util.MainUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SoundBottomView extends LinearLayout {
    Context context;
    public RelativeLayout rel_del_bottom;
    public RelativeLayout rel_last_sound;
    public RelativeLayout rel_next_sound;
    public ImageView img_sound_logo;
    public TextView tv_bottom_sound_title;
    public TextView tv_bottom_sound_times;
    public LinearLayout lin_go_detail;
    public ImageView img_payorpause;
    public boolean isdelebyuser = false;
    MyTimerTask timerTask = new MyTimerTask();
    Timer timer = new Timer(true);
    private boolean timerStopped = false;

    /**
     * Only this constructor inflates the layout, finds the children, wires the clicks and starts
     * polling at once. The XML constructors leave the children and context null.
     */
    public SoundBottomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sound_bottom_view, this, true);

        rel_del_bottom = findViewById(R.id.rel_del_bottom);
        rel_last_sound = findViewById(R.id.rel_last_sound);
        rel_next_sound = findViewById(R.id.rel_next_sound);
        img_sound_logo = findViewById(R.id.img_sound_logo);
        tv_bottom_sound_title = findViewById(R.id.tv_bottom_sound_title);
        tv_bottom_sound_times = findViewById(R.id.tv_bottom_sound_times);
        lin_go_detail = findViewById(R.id.lin_go_detail);
        img_payorpause = findViewById(R.id.img_payorpause);

        //启动显示当前播放信息的定时器
        timer.schedule(timerTask, 0, 500);

        setclickevent();
    }

    public SoundBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setclickevent() {
        // Closing hides the bar, announces it by broadcast, clears PlayerService.isbegin and stops
        // the timer; isdelebyuser then keeps onAttachedToWindow from restarting it.
        rel_del_bottom.setOnClickListener(new ClickProxy(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                isdelebyuser = true;
                Intent countdown_close = new Intent("lyzp.CloseAndOver");
                PlayerService.isbegin = false;
                context.sendBroadcast(countdown_close);
                timerTask.cancel();
                timerTask = null;
                timer.cancel();
            }
        }));
        rel_last_sound.setOnClickListener(new ClickProxy(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("lyzp.changebefore");
                context.sendBroadcast(intent);
            }
        }));
        rel_next_sound.setOnClickListener(new ClickProxy(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("lyzp.changenext");
                context.sendBroadcast(intent);
            }
        }));
        lin_go_detail.setOnClickListener(new ClickProxy(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both static fields must be set; the section id comes from the section list entry
                // at PlayerService.currentIndex.
                if (PlayerService.data != null && PlayerService.countid != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sectionid", PlayerService.data.getSectionlist().get(PlayerService.currentIndex).getSection_id());
                    bundle.putString("countid", PlayerService.countid);
                    // The context is cast to Activity, so this view must be built with an Activity
                    // context.
                    MainUtil.Companion.goPage(Count4SoundFragment.class.getName(), bundle, (Activity) context);
                }
            }
        }));
        img_payorpause.setOnClickListener(new ClickProxy(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlayerService.mediaPlayer != null) {
                    Intent pasue = new Intent("lyzp.PLAY");
                    // The extra holds whether the player was playing at the moment of the tap.
                    pasue.putExtra("isPause", PlayerService.mediaPlayer.isPlaying());
                    context.sendBroadcast(pasue);
                }
            }
        }));
    }

    /**
     * Created on the thread that builds the view, so getStatus and its view updates run there and
     * not on the timer thread.
     */
    Handler myHandler = new Handler() {

        public void handleMessage(Message msg) {   // handle message
            if (msg.what == 2) {
                getStatus();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * While the player exists and is playing, this sets the pause icon, the title, the course
     * cover with radius 5 and "current/duration" text. A player that exists but is not playing
     * gets the play icon. Any exception is printed, and that tick does nothing more.
     */
    void getStatus() {
        try {
            if (PlayerService.mediaPlayer != null ) {
                if (PlayerService.mediaPlayer.isPlaying() && tv_bottom_sound_times !=null && img_payorpause!= null && tv_bottom_sound_title!=null  && img_sound_logo!=null) {
                    img_payorpause.setImageResource(R.mipmap.mediatool_pause);

                    tv_bottom_sound_title.setText(PlayerService.music_title);

                    ImagUtil.showRoundRadiusImage(context, CouserMainDetailFragment.Companion.getMainClass().getCourse_img(), 5, img_sound_logo);

                    tv_bottom_sound_times.setText(PlayerService.generateTime(PlayerService.mediaPlayer.getCurrentPosition()) + "/" +
                            PlayerService.generateTime(PlayerService.mediaPlayer.getDuration()));
                } else {
                    img_payorpause.setImageResource(R.mipmap.mediatool_play);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled Timer and an already scheduled TimerTask cannot be scheduled again, so a
        // restart needs new instances; a non-null rel_del_bottom means the inflating constructor
        // ran.
        if (timerStopped && !isdelebyuser && rel_del_bottom != null) {
            timer = new Timer(true);
            timerTask = new MyTimerTask();
            timer.schedule(timerTask, 0, 500);
            timerStopped = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Timer.cancel does nothing after the first call, so cancelling again after the close
        // button has no effect.
        timer.cancel();
        timerStopped = true;
    }

    /**
     * Runs on the timer thread and touches no views; it only hands the refresh to myHandler.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            myHandler.sendMessage(message);

            //若用户点击关闭，则删除定时器
            if (isdelebyuser == true) {
                // Stops later runs once the bar is closed; the message sent above still goes out.
                cancel();
            }
        }
    }
}
