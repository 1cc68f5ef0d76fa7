// Stands in for KCrason's DynamicPagerIndicator 1.0 (com.kcrason.dynamicpagerindicatorlibrary), renamed into the project: tabs over a ViewPager with a moving indicator line
package com.elnoria.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DynamicPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    protected Context mContext;
    public HorizontalScrollView mAutoScrollHorizontalScrollView;
    private final LinearLayout mTabParentView;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalTextColor = 0xFF999999, mSelectedTextColor;
    private ViewPager mViewPager;
    private OnOutPageChangeListener mOnOutPageChangeListener;
    private float mIndicatorPosition;

    public DynamicPagerIndicator(Context context) {
        this(context, null);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
        TypedValue accent = new TypedValue();
        // The selected color comes from the theme accent or a fixed fallback, and the normal color
        // is fixed. The attributes given are passed only to LinearLayout, unlike the library,
        // which reads its own tab colors, sizes and indicator modes from them.
        mSelectedTextColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? accent.data : 0xFFFF4081;
        mIndicatorPaint.setColor(mSelectedTextColor);
        mAutoScrollHorizontalScrollView = new HorizontalScrollView(context);
        mAutoScrollHorizontalScrollView.setFillViewport(true);
        mAutoScrollHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mTabParentView = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(this, canvas);
            }
        };
        mTabParentView.setOrientation(HORIZONTAL);
        mAutoScrollHorizontalScrollView.addView(mTabParentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mAutoScrollHorizontalScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = viewPager;
        if (viewPager != null) viewPager.addOnPageChangeListener(this);
        updateIndicator();
    }

    public void updateIndicator() {
        mTabParentView.removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) return;
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = createTabView(adapter, i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) mViewPager.setCurrentItem(position);
                }
            });
            mTabParentView.addView(tab);
        }
        mIndicatorPosition = mViewPager.getCurrentItem();
        selectTab(mViewPager.getCurrentItem());
    }

    public View createTabView(PagerAdapter pagerAdapter, int position) {
        PagerTabView tab = new PagerTabView(mContext);
        tab.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTabTitleTextView(tab.getTitleTextView(), position, pagerAdapter);
        setTabViewLayoutParams(tab, position);
        return tab;
    }

    public void setTabTitleTextView(TextView textView, int position, PagerAdapter pagerAdapter) {
        textView.setText(pagerAdapter.getPageTitle(position));
        textView.setTextColor(mNormalTextColor);
    }

    /**
     * Every tab gets weight 1, 12 dp side padding and 15 sp text here, whatever the layout XML
     * says.
     */
    public void setTabViewLayoutParams(View tabView, int position) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tabView.setPadding(pad, 0, pad, 0);
        tabView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setOnOutPageChangeListener(OnOutPageChangeListener listener) {
        mOnOutPageChangeListener = listener;
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabParentView.getChildCount(); i++) {
            View tab = mTabParentView.getChildAt(i);
            tab.setSelected(i == position);
            TextView title = titleOf(tab);
            if (title != null) title.setTextColor(i == position ? mSelectedTextColor : mNormalTextColor);
        }
        final View selected = mTabParentView.getChildAt(position);
        if (selected != null) {
            mAutoScrollHorizontalScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int x = selected.getLeft() + selected.getWidth() / 2 - mAutoScrollHorizontalScrollView.getWidth() / 2;
                    mAutoScrollHorizontalScrollView.smoothScrollTo(Math.max(0, x), 0);
                }
            });
        }
        mTabParentView.invalidate();
    }

    private static TextView titleOf(View tab) {
        if (tab instanceof PagerTabView) return ((PagerTabView) tab).getTitleTextView();
        return tab instanceof TextView ? (TextView) tab : null;
    }

    /**
     * The line is always 2 dp tall and slides between two tab centers. Its width moves linearly
     * from one title's text width to the next, and the library's other line styles and modes set
     * from XML are not drawn.
     */
    private void drawIndicator(LinearLayout tabs, Canvas canvas) {
        int count = tabs.getChildCount();
        if (count == 0) return;
        int i = Math.max(0, Math.min((int) Math.floor(mIndicatorPosition), count - 1));
        float f = Math.max(0f, Math.min(mIndicatorPosition - i, 1f));
        View a = tabs.getChildAt(i), b = tabs.getChildAt(Math.min(i + 1, count - 1));
        float center = lerp(a.getLeft() + a.getWidth() / 2f, b.getLeft() + b.getWidth() / 2f, f);
        float width = lerp(lineWidth(a), lineWidth(b), f);
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(center - width / 2, tabs.getHeight() - height, center + width / 2, tabs.getHeight(), mIndicatorPaint);
    }

    private static float lineWidth(View tab) {
        TextView title = titleOf(tab);
        if (title != null && title.getText() != null && title.getText().length() > 0) {
            return title.getPaint().measureText(title.getText().toString());
        }
        return tab.getWidth() / 2f;
    }

    private static float lerp(float from, float to, float f) {
        return from + (to - from) * f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndicatorPosition = position + positionOffset;
        mTabParentView.invalidate();
        if (mOnOutPageChangeListener != null) mOnOutPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (mOnOutPageChangeListener != null) mOnOutPageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            mIndicatorPosition = mViewPager.getCurrentItem();
            mTabParentView.invalidate();
        }
        if (mOnOutPageChangeListener != null) mOnOutPageChangeListener.onPageScrollStateChanged(state);
    }

    public interface OnOutPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
