// Stands in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout), renamed into the project: pull-down refresh / load-more around one content view
package com.valvodex.yszp.widgets.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvodex.yszp.widgets.layout.api.RefreshLayout;
import com.valvodex.yszp.widgets.layout.footer.ClassicsFooter;
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener;
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener;

/**
 * Every change of offset is applied at once, with no animation and no upper limit on how far a
 * pull goes, whereas SmartRefreshLayout animates its header and footer and caps the drag distance.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View content;
    private ClassicsFooter footer;
    private TextView header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore, loadMoreSetByCaller, footerFollow;
    private boolean refreshing, loading, noMoreData;
    private final int touchSlop;
    private float downY;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 not dragging
    private int offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollToEnd = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            if (target != null && dragDirection == 0 && canLoadMore()
                    && !target.canScrollVertically(1) && target.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        header.setPadding(0, pad, 0, pad);
        header.setText("下拉可以刷新");
        addView(header);
        footer = new ClassicsFooter(context);
        addView(footer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ClassicsFooter own = footer;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == own) continue;
            if (child instanceof ClassicsFooter) footer = (ClassicsFooter) child;
            else if (content == null) content = child;
        }
        if (footer != own) removeView(own);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int inner = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(inner, free);
        footer.measure(inner, free);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), width = r - l, height = b - t;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.layout(left, top - header.getMeasuredHeight(), width - getPaddingRight(), top);
        int fTop = height - getPaddingBottom();
        footer.layout(left, fTop, width - getPaddingRight(), fTop + footer.getMeasuredHeight());
        applyOffset(offset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollToEnd);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollToEnd);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !refreshing && !loading) {
                    float dy = ev.getY() - downY;
                    View target = scrollTarget();
                    if (dy > touchSlop && enableRefresh && (target == null || !target.canScrollVertically(-1))) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && (enableLoadMore || noMoreData) && (target == null || !target.canScrollVertically(1))) {
                        dragDirection = -1;
                    }
                }
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) return onInterceptTouchEvent(ev);
                int pulled = (int) ((ev.getY() - downY) / 2);
                applyOffset(dragDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                if (dragDirection > 0) header.setText(offset >= header.getHeight() ? "释放立即刷新" : "下拉可以刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction > 0 && offset >= header.getHeight()) {
                    startRefresh();
                } else if (direction < 0 && -offset >= footer.getHeight() && canLoadMore()) {
                    startLoadMore();
                } else {
                    settle();
                }
                return true;
        }
        return false;
    }

    private View scrollTarget() {
        return findScrollable(content);
    }

    private static View findScrollable(View v) {
        if (v == null || v.getVisibility() != VISIBLE) return null;
        if (v instanceof AbsListView || v instanceof ScrollingView || v instanceof ScrollView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findScrollable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !loading && !refreshing;
    }

    private void applyOffset(int value) {
        offset = value;
        if (content != null) content.setTranslationY(value);
        header.setTranslationY(value);
        footer.setTranslationY(value);
    }

    private void settle() {
        if (refreshing) {
            applyOffset(header.getHeight());
        } else if (loading || (noMoreData && footerFollow)) {
            applyOffset(-footer.getHeight());
        } else {
            applyOffset(0);
        }
        if (!refreshing) header.setText("下拉可以刷新");
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        settle();
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.setLoading(true);
        settle();
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) return false;
        // The refresh starts on the next frame, with no delay and no opening animation;
        // SmartRefreshLayout first animates the header open and only then calls onRefresh.
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !loading) startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false;
        footer.setNoMoreData(false);
        settle();
        return this;
    }

    /**
     * success is ignored, so a failed refresh ends exactly like a good one; SmartRefreshLayout
     * passes it on to the header, and its classic header then shows a failure text.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setLoading(false);
        settle();
        return this;
    }

    /**
     * success is ignored here too, so a failed load ends like a good one; the library's classic
     * footer shows a failure text when it is false.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        footer.setNoMoreData(true);
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByCaller = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        footerFollow = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) enableLoadMore = listener != null;
        return this;
    }
}
