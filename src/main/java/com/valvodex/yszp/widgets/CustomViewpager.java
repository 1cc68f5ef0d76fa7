/*
 * A ViewPager subclass with only the two constructors used from code and from layout inflation,
 * adding no behavior of its own.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 项目中使用的ViewPager，供BaseFragment持有
 */
public class CustomViewpager extends ViewPager {
    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
