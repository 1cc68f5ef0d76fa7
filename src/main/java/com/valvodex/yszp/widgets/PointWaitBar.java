/*
 * Shows a centred horizontal row of four dot images and moves a green highlight across them every
 * 300 ms. init builds the dots and posts the first message. Each message lights the dot whose
 * index is in msg.what, fades and shrinks the dots lit before it, then posts the next index to
 * itself, wrapping from 3 to 0. The loop lives only in the handler's message queue, so
 * setDestroyCallBack is what ends it.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.stetho.common.LogUtil;
import com.valvodex.yszp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PointWaitBar extends LinearLayout {
    private Context context;
    private static final int NUM = 4;
    //最后一次更新的背景图片
    private ImageView mOldIM;
    private ImageView mOldOldM;
    private String TAG = "PointWaitBar";
    private List<ImageView> histImageView = new ArrayList<>();

    public PointWaitBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PointWaitBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PointWaitBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private UpdateHandler handler;

    private void init() {
        //设置为横向排列
        setOrientation(LinearLayout.HORIZONTAL);
        //设置居中
        setGravity(Gravity.CENTER);

        handler = new UpdateHandler(context);

        // The grey bitmap is decoded only to read its pixel size, which every dot uses; all four
        // views share this one params object.
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.image_sycle_grey);

        LayoutParams params = new LayoutParams(mBitmap.getWidth(),
                mBitmap.getHeight());
        params.leftMargin = 10;
        params.rightMargin = 10;

        for (int i = 0; i < NUM; i++) {
            ImageView IM = new ImageView(context);
            IM.setLayoutParams(params);
            if (i == 0) {
                IM.setBackgroundResource(R.mipmap.image_sycle_greenl);
            } else {
                IM.setBackgroundResource(R.mipmap.image_sycle_grey);
            }
            addView(IM);
        }
        // Both start at dot 0, so the first message resets that dot and then lights it again.
        mOldIM = (ImageView) this.getChildAt(0);
        mOldOldM = (ImageView) this.getChildAt(0);

        handler.sendEmptyMessage(0);
    }


    /**
     * Removing every pending message breaks the self-posting chain; without this call the handler
     * keeps posting every 300 ms after the view is gone.
     */
    public void setDestroyCallBack() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            LogUtil.i(TAG, "已经清除消息");
        }
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that built the
     * view, so every view change below runs there.
     */
    class UpdateHandler extends Handler {

        //通过弱引用来使用下实例
        WeakReference<Context> reference;

        public UpdateHandler(Context context) {

            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int what = msg.what;

            // Undo the 1.3 scale of the previously lit dot and half-fade it before lighting the
            // next one.
            if (mOldIM != null) {
                mOldIM.setScaleY(1f);
                mOldIM.setScaleX(1f);
                mOldIM.setAlpha(0.5f);
            }

            ImageView mNowIM = (ImageView) getChildAt(what);

            // histImageView holds at most the three most recent dots, oldest first; the oldest is
            // dropped before the new one is added.
            if (histImageView.size() >= 3) {
                histImageView.remove(0);
            }
            histImageView.add(mNowIM);

            //我们将CurrentIM的背景图片换为绿色
            mNowIM.setBackgroundResource(R.mipmap.image_sycle_greenl);
            mNowIM.setScaleX(1.3f);
            mNowIM.setScaleY(1.3f);

            //将最后更新的演示幻灯片，赋予新的实例
            mOldIM = mNowIM;

            //设置消息延迟之后，再执行下一次的更新
            //当更新到“四个”之和，就从0开始
            int nextInt = what + 1;
            // After index 3 the next message carries 0 again, so the highlight loops with no end.
            if (nextInt == NUM)
                nextInt = 0;

            //初始化的时候,第一个就变亮
            if (histImageView.size() == 2) {
                // Only the message with what 1 sees two entries: dot 0 is faded and dot 1 made
                // fully opaque.
                histImageView.get(0).setAlpha(0.5f);
                histImageView.get(1).setAlpha(1f);
            } else if (histImageView.size() == 3) {
                // Example for what 2: the list is dots 0, 1, 2, so dot 0 turns grey at half alpha,
                // and dot 1 stays green at half alpha and scale 1.1.
                histImageView.get(0).setAlpha(0.5f);
                histImageView.get(0).setBackgroundResource(R.mipmap.image_sycle_grey);

                histImageView.get(1).setAlpha(0.5f);
                histImageView.get(1).setScaleX(1.1f);
                histImageView.get(1).setScaleY(1.1f);
                histImageView.get(1).setBackgroundResource(R.mipmap.image_sycle_greenl);
            }

            // This delayed self-post is what drives the animation.
            sendEmptyMessageDelayed(nextInt, 300);
        }
    }
}
