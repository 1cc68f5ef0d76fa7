/*
 * Draws a full background ring and, on top, a fixed 90° arc running clockwise from 12 o'clock in
 * the same square. The view has no progress value, so any motion comes from rotating the view
 * itself. Both paints use the same 4 dp stroke, set up once in init.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条：灰色底圈上画一段绿色圆弧，等待弹窗中旋转使用
 */
public class ArcProgressBar extends View {
    private Paint bgPaint;
    private Paint arcPaint;
    private RectF rectF = new RectF();
    private static final float SWEEP_ANGLE = 90f;

    public ArcProgressBar(Context context) {
        super(context);
        init();
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 4 dp in pixels; on a screen of density 3 the stroke is 12 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(Color.parseColor("#e9e9e9"));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#00c168"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square is the largest that fits inside the padding, centered, and inset by half the
        // stroke so the stroke isn't clipped. For example, 100×60 px with no padding and a 12 px
        // stroke gives size 60, left 20 and a rect from (26,6) to (74,54).
        float half = arcPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        rectF.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(rectF, 0, 360, false, bgPaint);
        // Angle 0 is at 3 o'clock and angles grow clockwise, so -90 starts the arc at the top.
        canvas.drawArc(rectF, -90, SWEEP_ANGLE, false, arcPaint);
    }
}
