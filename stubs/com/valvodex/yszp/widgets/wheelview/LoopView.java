// Stands in for androidWheelView's LoopView (com.weigan.loopview), renamed into the project: a wheel that draws its items, scrolls/flings and reports the selected index
package com.valvodex.yszp.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private int visibleCount = 7;
    private float textSize;
    private int centerTextColor = 0xFF313131, outerTextColor = 0xFFAFAFAF, dividerColor = 0xFFC5C5C5;
    private int scrollPos; // pixels scrolled; item i is centred at i * itemHeight()
    private int selected;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().density;
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollPos = clamp(scrollPos + (int) dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int min = loop ? Integer.MIN_VALUE / 2 : 0, max = loop ? Integer.MAX_VALUE / 2 : maxScroll();
                scroller.fling(0, scrollPos, 0, (int) -vy, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                scroller.startScroll(0, scrollPos, 0, clamp(scrollPos + steps * itemHeight()) - scrollPos, 250);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        scroller.forceFinished(true);
        selected = items.isEmpty() ? 0 : Math.max(0, Math.min(selected, items.size() - 1));
        scrollPos = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentPosition(int position) {
        if (position < 0 || position >= items.size()) return;
        scroller.forceFinished(true);
        selected = position;
        scrollPos = position * itemHeight();
        invalidate();
    }

    public int getSelectedItem() {
        return selected;
    }

    public void setNotLoop() {
        loop = false;
        scrollPos = clamp(scrollPos);
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextSize(float size) {
        if (size <= 0) return;
        textSize = size * getResources().getDisplayMetrics().density;
        scrollPos = selected * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        if (count % 2 == 0 || count == visibleCount) return;
        visibleCount = count;
        requestLayout();
        invalidate();
    }

    private int itemHeight() {
        return Math.max(1, (int) (textSize * 2));
    }

    private int maxScroll() {
        return Math.max(0, items.size() - 1) * itemHeight();
    }

    private int clamp(int pos) {
        return loop ? pos : Math.max(0, Math.min(pos, maxScroll()));
    }

    private int indexAt(int pos) {
        int n = items.size();
        if (n == 0) return 0;
        int i = Math.round(pos / (float) itemHeight());
        return loop ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
            if (scroller.isFinished()) snap();
        }
    }

    private void snap() {
        int target = clamp(Math.round(scrollPos / (float) itemHeight()) * itemHeight());
        if (target != scrollPos) {
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, 150);
            postInvalidateOnAnimation();
            return;
        }
        final int index = indexAt(scrollPos);
        if (index != selected && !items.isEmpty()) {
            selected = index;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onItemSelected(index);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(1);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
        int n = items.size();
        if (n == 0) return;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        int base = (int) Math.floor(scrollPos / (float) h);
        int frac = scrollPos - base * h;
        int half = visibleCount / 2 + 1;
        float baselineShift = -(paint.ascent() + paint.descent()) / 2;
        for (int k = -half; k <= half; k++) {
            int i = base + k;
            if (loop) i = ((i % n) + n) % n;
            else if (i < 0 || i >= n) continue;
            float y = centerY + k * h - frac;
            paint.setColor(Math.abs(y - centerY) < h / 2f ? centerTextColor : outerTextColor);
            canvas.drawText(items.get(i), getWidth() / 2f, y + baselineShift, paint);
        }
    }
}
