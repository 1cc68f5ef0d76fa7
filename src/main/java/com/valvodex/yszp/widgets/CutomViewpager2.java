/*
 * Measures its height from the single child chosen by the index given to resetHeight.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随当前页内容变化的ViewPager，切换页面后调用resetHeight重新计算高度
 */
public class CutomViewpager2 extends ViewPager {
    private int current = 0;

    public CutomViewpager2(Context context) {
        super(context);
    }

    public CutomViewpager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int current) {
        this.current = current;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // current indexes the pager's child views, not adapter positions. When it is out of range,
        // or the child measures 0 high, the parent's spec is used unchanged.
        if (current >= 0 && current < getChildCount()) {
            View child = getChildAt(current);
            // UNSPECIFIED lets the child report its full content height, which then becomes an
            // EXACTLY spec for the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
