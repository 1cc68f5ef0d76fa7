/*
 * Draws five stars in a row. Each is painted empty first, then the filled share is drawn over it
 * through a clip, so fractional ratings show partly filled stars. Star size follows the laid-out
 * space through currentSize, while onMeasure only asks for 18 dp stars with 6 dp gaps. When the
 * view is clickable, a touch maps its x position to a whole star count from 1 to 5, which is
 * stored through setStar and reported to the listener.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：setStar显示分数，设为可点击时点击/滑动选择整星并回调OnRatingChangeListener
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private float star = 0;
    private float starSize;
    private float starPadding;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        super(context);
        init();
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        starSize = 18 * density;
        starPadding = 6 * density;
        fillPaint.setColor(Color.parseColor("#fc9630"));
        emptyPaint.setColor(Color.parseColor("#e0e0e0"));
    }

    public void setStar(float star) {
        // Clamps the value: -1 becomes 0 and 7.3 becomes 5, while fractions such as 3.4 are kept.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested size is five stars plus four gaps. At density 2 that is 5·36 + 4·12 = 228
        // px wide and 36 px high, plus padding. resolveSize lets an EXACTLY spec, or a smaller
        // AT_MOST one, override it.
        int w = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float currentSize() {
        // The width left after padding and the four gaps is split five ways, then capped by the
        // inner height and kept from going negative. onDraw and onTouchEvent both use this size,
        // so drawing and hit-testing match.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * starPadding) / STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = currentSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starPadding);
            buildStar(left, top, size);
            canvas.drawPath(path, emptyPaint);
            // part is the filled share of star i. With star 3.4: stars 0–2 get 1, star 3 gets 0.4
            // so the left 40% of its box is filled, and star 4 gets a negative value and stays
            // empty.
            float part = Math.min(1, star - i);
            if (part > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * part, top + size);
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        path.reset();
        // The center is moved down by 5% of size. The top point then sits at 5% of the box and the
        // lower points at about 95%, since they reach only about 0.81 of the radius below center.
        float cx = left + size / 2, cy = top + size / 2 + size * 0.05f;
        float outer = size / 2, inner = outer * 0.4f;
        // Ten vertices 36° apart, starting at the top (-90°). Even ones lie on the outer radius
        // and odd ones at 0.4 of it.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass on, and the rating cannot change by touch.
        if (!isClickable()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = currentSize();
            // Example: size 36, gap 12, no padding. x = 50 gives ceil(50/48) = 2. x at or left of
            // the padding gives 0 or less, which is lifted to 1, and x past the last star is
            // capped at 5.
            int count = (int) Math.ceil((event.getX() - getPaddingLeft()) / (size + starPadding));
            count = Math.max(1, Math.min(STAR_COUNT, count));
            // count is compared with the float rating, so after a fractional rating set from code
            // the first touch always reports. ACTION_UP reports even when the count is unchanged.
            if (count != star || action == MotionEvent.ACTION_UP) {
                setStar(count);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(count);
                }
            }
        }
        // Returning true after DOWN keeps the MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
