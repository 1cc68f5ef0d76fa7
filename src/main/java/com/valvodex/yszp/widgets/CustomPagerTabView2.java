/*
 * A pager tab view built from a second layout that holds a title and a notice dot image; the
 * library gets the title through getTitleTextView, and callers get the dot through
 * getImg_notic_point.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoria.dynamicpagerindicatorlibrary.PagerTabView;
import com.valvodex.yszp.R;

public class CustomPagerTabView2 extends PagerTabView {
    public CustomPagerTabView2(Context context) {
        super(context);
    }

    private TextView mTextView;
    private ImageView img_notic_point;
    @Override
    public TextView getTitleTextView() {
        return mTextView;
    }

    /**
     * Returns null until initPagerTabView has inflated the layout.
     */
    public ImageView getImg_notic_point() {
        return img_notic_point;
    }

    @Override
    public void initPagerTabView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.smallview_indicator2, CustomPagerTabView2.this, false);
        mTextView = view.findViewById(R.id.title);
        img_notic_point=view.findViewById(R.id.img_notic_point);
        addView(view);
    }
}
