// Stands in for the app's modified JzvdStd (JiaoZiVideoPlayer 6.4.1 cn.jzvd.JzvdStd plus JzvdStdListener and img_yszp_back):
// the standard controls of the library's jz_layout_std over the real cn.jzvd.Jzvd; tells jzvdStdListener when a video played to its end
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    public JzvdStdListener jzvdStdListener;
    public ImageView img_yszp_back;
    private View loadingView, thumbView, replayView, retryLayout;
    private TextView titleTextView;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        img_yszp_back = findViewById(R.id.back);
        titleTextView = findViewById(R.id.title);
        loadingView = findViewById(R.id.loading);
        thumbView = findViewById(R.id.thumb);
        replayView = findViewById(R.id.replay_text);
        retryLayout = findViewById(R.id.retry_layout);
        findViewById(R.id.retry_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button here only restarts the video, unlike the library's JzvdStd,
                // which first checks for an empty URL.
                startVideo();
            }
        });
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        titleTextView.setText(jzDataSource.title);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        updateControls();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        updateControls();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updateControls();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        updateControls();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        updateControls();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        updateControls();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (jzvdStdListener != null) jzvdStdListener.complete();
    }

    private void updateControls() {
        int state = currentState;
        boolean preparing = state == CURRENT_STATE_PREPARING || state == CURRENT_STATE_PREPARING_CHANGING_URL;
        loadingView.setVisibility(preparing ? VISIBLE : INVISIBLE);
        startButton.setVisibility(preparing || state == CURRENT_STATE_ERROR ? INVISIBLE : VISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? R.drawable.jz_click_pause_selector
                : state == CURRENT_STATE_AUTO_COMPLETE ? R.drawable.jz_click_replay_selector : R.drawable.jz_click_play_selector);
        thumbView.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
        replayView.setVisibility(state == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : INVISIBLE);
        retryLayout.setVisibility(state == CURRENT_STATE_ERROR ? VISIBLE : INVISIBLE);
        // The bottom bar stays shown through the whole playing and pause states, while the
        // library's JzvdStd hides its controls on a timer during playback.
        bottomContainer.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? VISIBLE : INVISIBLE);
    }

    public interface JzvdStdListener {
        void complete();
    }
}
