/*
 * A ScrollView that reports the direction of each vertical scroll change to an optional listener.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滑动方向的ScrollView：向下浏览回调 SCROLL_DOWN(1)，向上回看回调 SCROLL_UP(16)
 */
public class ObservableScrollView extends ScrollView {
    public static final int SCROLL_DOWN = 1;
    public static final int SCROLL_UP = 16;
    private ScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Horizontal-only changes (t == oldt) report nothing, and so do changes before a listener
        // is set.
        if (scrollListener == null || t == oldt) {
            return;
        }
        // Example: oldt 120 to t 180 gives SCROLL_DOWN, and 180 back to 120 gives SCROLL_UP.
        scrollListener.scrollOritention(t > oldt ? SCROLL_DOWN : SCROLL_UP);
    }

    public interface ScrollListener {
        void scrollOritention(int oritention);
    }
}
