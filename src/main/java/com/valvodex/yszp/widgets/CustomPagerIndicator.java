/*
 * Extends the dynamic pager indicator so that each tab is a CustomPagerTabView. The base class
 * still fills in the title text and layout params, and each created tab is kept in listusers so
 * callers can reach it later, for example to set its tag image.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerIndicator extends DynamicPagerIndicator {
    public CustomPagerIndicator(Context context) {
        super(context);
    }

    public CustomPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appended to in createTabView in creation order; nothing here removes entries.
     */
    public List<CustomPagerTabView> listusers=new ArrayList<>();

    @Override
    public View createTabView(PagerAdapter pagerAdapter, int position) {
        CustomPagerTabView customPagerTabView=new CustomPagerTabView(mContext);
        setTabTitleTextView(customPagerTabView.getTitleTextView(), position, pagerAdapter);
        setTabViewLayoutParams(customPagerTabView, position);
        listusers.add(customPagerTabView);
        return customPagerTabView;
    }
}
