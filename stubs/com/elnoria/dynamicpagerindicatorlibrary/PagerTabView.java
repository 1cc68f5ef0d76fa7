// Stands in for DynamicPagerIndicator's PagerTabView (com.kcrason.dynamicpagerindicatorlibrary 1.0), renamed into the project: one tab holding a title TextView
package com.elnoria.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerTabView extends LinearLayout {
    private TextView mTitleTextView;

    public PagerTabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        initPagerTabView(context);
    }

    public void initPagerTabView(Context context) {
        mTitleTextView = new TextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }
}
