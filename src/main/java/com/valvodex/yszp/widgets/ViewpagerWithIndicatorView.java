/*
 * Combines a pager, a row of title radio buttons and a sliding underline into one view. After
 * inflation, bindData takes the adapter, makes one button per page title and sizes the underline
 * to one slot of the screen width. Tapping a button moves the pager. Swiping moves the underline
 * with the scroll, and selecting a page checks the matching button, recolours the titles and
 * resets the pager height. Both paths pass a 1-based page number to Callback.
 */
package com.valvodex.yszp.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.MyPagerAdapter;

/**
 * 封装viewpager+标识+标题组合视图
 */
public class ViewpagerWithIndicatorView extends LinearLayout implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    public CutomViewpager2 home_vp;
    private MyPagerAdapter adapter;
    private RadioGroup home_rg;
    private Callback callback;
    private FrameLayout frameLayout;
    int num, width;
    public float setscale = 0;
    private Context context;
    /**
     * These resource ids are resolved only when used, so setUnderlinebackResource must come before
     * bindData, while the selected colour is read again on each page change.
     */
    private int selectTitlecolor = R.color.black;
    private int unselectTitlecolor = R.color.black;
    //默认
    private int underlinebackResource = R.drawable.shape_range_yellow;
    private View incaditor_view;
    public void setSelectTitlecolor(int selectTitlecolor) {
        this.selectTitlecolor = selectTitlecolor;
    }

    public void setUnderlinebackResource(int underlinebackResource) {
        this.underlinebackResource = underlinebackResource;
    }

    private void setSelectTitleColor(int resId, int index) {
        ((RadioButton) home_rg.getChildAt(index)).setTextColor(resId);
    }

    /**
     * Gets the page number counted from 1, not the pager index.
     */
    public interface Callback {
        void callback(int pageIndex);
    }

    public interface CountHeightback {
        void callback(int count);
    }

    private CountHeightback countHeightback;

    public ViewpagerWithIndicatorView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and finds the children; the other two leave the
     * children and context null.
     */
    public ViewpagerWithIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.smallview_viewpagerwithindicator, this, true);

        initviews();
    }

    public ViewpagerWithIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call once after construction: each call appends another set of buttons and adds another page
     * listener.
     */
    public void bindData(MyPagerAdapter adapters) {
        this.adapter = adapters;
        this.num = adapters.getCount();
        home_vp.setAdapter(adapters);
        home_rg.setOnCheckedChangeListener(this);
        home_vp.addOnPageChangeListener(this);
        // The limit equals the page count, so every page stays alive.
        home_vp.setOffscreenPageLimit(num);

        setRadioButton();
        initVi();
    }

    public void setLineViewBackgrountResouce(int resId) {
        frameLayout.setBackgroundResource(resId);
    }

    void setRadioButton() {
        for (int i = 0; i < num; i++) {
            RadioButton rb = generateRadioButton();
            rb.setText(adapter.getPageTitle(i));
            home_rg.addView(rb);
        }
    }


    private RadioButton generateRadioButton() {
        RadioButton radioButton = new RadioButton(context);
        radioButton.setBackgroundResource(R.drawable.selector_back);
        RadioGroup.LayoutParams l_params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l_params.weight = 1;
        radioButton.setLayoutParams(l_params);
        // Drops the radio circle so only the text and the selector background show.
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        int padding1 = ConvertUtils.dp2px(15.0f);
        radioButton.setPadding(0, padding1, 0, padding1);
        return radioButton;
    }

    private void initviews() {
        home_vp = findViewById(R.id.home_vp);
        home_rg = findViewById(R.id.home_rg);
        incaditor_view = findViewById(R.id.incaditor_view);
        frameLayout = findViewById(R.id.frm_root);
    }

    private void initVi() {
        // Example: a 1080 px screen with 3 pages gives 360 px slots; an adapter with no pages
        // makes this integer division throw ArithmeticException.
        width = getResources().getDisplayMetrics().widthPixels / num;
        FrameLayout.LayoutParams l_params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        incaditor_view.setLayoutParams(l_params);
        // Without a custom setscale the bar is 1/num of its slot, about 120 of the 360 px in the
        // example, scaled about its centre; setscale must be set before bindData.
        if (setscale == 0) {
            float scale = 1.0f / num;
            incaditor_view.setScaleX(scale);
        } else {
            incaditor_view.setScaleX(setscale);
        }
        ((RadioButton) home_rg.getChildAt(0)).setTextColor(getResources().getColor(selectTitlecolor));
        incaditor_view.setBackgroundResource(underlinebackResource);
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCountHeightback(CountHeightback countHeightback) {
        this.countHeightback = countHeightback;
    }

    public void setTextSpan(TextView textView, Spanned spanned) {
        textView.setText(spanned);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        home_rg.check(checkedId);
        // Turns the checked id into the button's position, which is the page index because buttons
        // were added in page order.
        int index = group.indexOfChild(group.findViewById(checkedId));
        home_vp.setCurrentItem(index);
        if (callback != null) {
            int checkedIndex = index + 1;
            callback.callback(checkedIndex);
        }
    }

    private void setColor(int index) {
        clearTextColor();
        ((RadioButton) home_rg.getChildAt(index)).setTextColor(getResources().getColor(selectTitlecolor));
    }

    /**
     * Resets every title to the unselected colour so that setColor then paints only one.
     */
    private void clearTextColor() {
        for (int i = 0; i < home_rg.getChildCount(); i++) {
            ((RadioButton) home_rg.getChildAt(i)).setTextColor(getResources().getColor(unselectTitlecolor));
        }
    }

    //滑动之后，底部指示条的位置调整
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //滑动的时候
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) incaditor_view.getLayoutParams();
        FrameLayout.LayoutParams l_params = layoutParams;
        // The left margin follows the scroll: position 1, offset 0.5 and width 360 give 540 px.
        l_params.setMargins((int) ((positionOffset + position) * width), 0, 0, 0);
        incaditor_view.setLayoutParams(l_params);
    }

    /**
     * 底部线段动画缩放
     */
    private void setIncaditorScaleAnim(float positionOffset) {
        // Gives 1.0 at offset 0.5 and 2.0 at 0.25; at offset 0 it uses 0.125 and does not divide.
        float currentScale = positionOffset > 0 ? 0.5f / positionOffset : 0.125f;
        incaditor_view.setScaleX(currentScale);
    }

    //页面选中之后，变更颜色等
    @Override
    public void onPageSelected(int position) {
        // Detaching the listener while checking stops onCheckedChanged from calling setCurrentItem
        // again for a change that came from the pager.
        home_rg.setOnCheckedChangeListener(null);
        ((RadioButton) home_rg.getChildAt(position)).setChecked(true);
        home_rg.setOnCheckedChangeListener(this);
        setColor(position);
        if (callback != null) {
            callback.callback(position + 1);
        }

        if (home_vp != null) {
            // Pages 0, 1 and the rest map to heights 1, 2 and 0 when SDK is above 19, and to 0, 1
            // and 2 otherwise.
            if (position == 0) {
                if (Build.VERSION.SDK_INT > 19) {
                    home_vp.resetHeight(1);
                } else {
                    home_vp.resetHeight(0);
                }
            } else if (position == 1) {
                if (Build.VERSION.SDK_INT > 19) {
                    home_vp.resetHeight(2);
                } else {
                    home_vp.resetHeight(1);
                }
            } else {
                if (Build.VERSION.SDK_INT > 19) {
                    home_vp.resetHeight(0);
                } else {
                    home_vp.resetHeight(2);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
