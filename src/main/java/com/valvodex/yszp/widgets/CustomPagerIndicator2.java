/*
 * A second pager indicator that builds each tab as a CustomPagerTabView2, records it in a public
 * list in creation order, and lets callers fetch a tab by index, for example to reach its notice
 * dot image.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerIndicator2 extends DynamicPagerIndicator {
    public CustomPagerIndicator2(Context context) {
        super(context);
    }

    public CustomPagerIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPagerIndicator2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<CustomPagerTabView2> customPagerTabView2 =new ArrayList<>();

    @Override
    public View createTabView(PagerAdapter pagerAdapter, int position) {
        CustomPagerTabView2 customPagerTabView=new CustomPagerTabView2(mContext);
        // The tab is recorded before its title is set, so list order matches the order of
        // createTabView calls.
        customPagerTabView2.add(customPagerTabView);
        setTabTitleTextView(customPagerTabView.getTitleTextView(), position, pagerAdapter);
        setTabViewLayoutParams(customPagerTabView, position);
        return customPagerTabView;
    }
    /**
     * The position is a list index, and get throws IndexOutOfBoundsException when no tab was
     * created for it.
     */
    public CustomPagerTabView2 getCustomPagerTab(int currentpostion){
        return customPagerTabView2.get(currentpostion);
    }
}
