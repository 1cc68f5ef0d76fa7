/*
 * A pager tab view whose content comes from a custom layout with a title and a left tag image; the
 * library reaches the title through getTitleTextView.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoria.dynamicpagerindicatorlibrary.PagerTabView;
import com.valvodex.yszp.R;

public class CustomPagerTabView extends PagerTabView {
    public CustomPagerTabView(Context context) {
        super(context);
    }

    private TextView mTextView;
    private ImageView mImageTag;
    @Override
    public TextView getTitleTextView() {
        return mTextView;
    }
    /**
     * Needs initPagerTabView to have run, since mImageTag is null until then.
     */
    public void  setmImageTagResouce(int imgid){
        mImageTag.setImageResource(imgid);
    }
    @Override
    public void initPagerTabView(Context context) {
        // Inflating with this view as root but without attaching, then calling addView, keeps the
        // layout params generated for this parent.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.smallview_indicator, CustomPagerTabView.this, false);
        mTextView = view.findViewById(R.id.title);
        mImageTag = view.findViewById(R.id.img_leftimg);
        addView(view);
    }
}
