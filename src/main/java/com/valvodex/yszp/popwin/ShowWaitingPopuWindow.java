/*
 * Shows a full-screen waiting overlay whose arc progress bar is spun by an ObjectAnimator from
 * ImagUtil.roatCircleView. Showing it in the screen centre starts the animator and schedules an
 * automatic close after YszpConstant.TIME_CLOSE_WAITING. Every close goes through cancel(), which
 * pauses the animator first. The window is made neither focusable nor outside-touchable.
 */
package com.valvodex.yszp.popwin;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valvodex.yszp.R;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.util.ImagUtil;
import com.valvodex.yszp.widgets.ArcProgressBar;

import java.io.Serializable;

//等待中的旋转进度弹窗，显示一段时间后自动关闭
public class ShowWaitingPopuWindow extends BasePopuWindow implements Serializable {
    ArcProgressBar arcProgressBar;
    RelativeLayout rel_circle_contain;
    ObjectAnimator objectAnimator;

    public ShowWaitingPopuWindow(Activity context, LayoutInflater inflater) {
        super(context, inflater, R.layout.pop_waiting, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, true);
        pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
        this.context = context;
        arcProgressBar = root.findViewById(R.id.arc);
        rel_circle_contain = root.findViewById(R.id.rel_circle_contain);
        objectAnimator = ImagUtil.roatCircleView(arcProgressBar, YszpConstant.TIME_DURING_WAITING);
        // With neither outside touch nor focus, the overlay does not close itself on outside taps;
        // it closes through cancel() or the timer.
        pwMyPopWindow.setOutsideTouchable(false);
        pwMyPopWindow.setFocusable(false);
        listen();
    }
    /**
     * true shows the spinner container; false makes it INVISIBLE, which hides it but keeps its
     * layout space. It does nothing if the container was not found.
     */
    public void setViewNotSee(boolean isshow ) {
        if(rel_circle_contain!=null){
            if(isshow){
                rel_circle_contain.setVisibility(View.VISIBLE);
            }else{
                rel_circle_contain.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showInScreenCenter(View parent) {
        super.showInScreenCenter(parent);
        objectAnimator.start() ;
        // Each show posts its own timed close; closing early does not remove it, so when it fires
        // it still pauses the animator and calls cancel().
        new Handler().postDelayed(new Runnable() {
            public void run() {
                objectAnimator.pause();
                cancel();
            }
        }, YszpConstant.TIME_CLOSE_WAITING);
    }

    private void listen(){}
    @Override
    public void cancel() {
        // Pauses the animator before the window is dismissed.
        objectAnimator.pause();
        super.cancel();
    }
}
