// Stands in for flexbox-layout's FlexboxLayoutManager (com.google.android.flexbox 1.0): a RecyclerView layout of wrapping rows, items stretched to the row height
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int alignItems = AlignItems.STRETCH;
    private int justifyContent = JustifyContent.FLEX_START;
    private int scrollOffset, contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    /**
     * The setters for direction, wrap, alignment and justification only store the value and
     * request layout. fill always lays out left-to-right wrapping rows from the left edge, with
     * items stretched to the row height, whatever was set.
     */
    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public int getAlignItems() {
        return alignItems;
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state);
        int max = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > max) {
            scrollOffset = max;
            detachAndScrapAttachedViews(recycler);
            fill(recycler, state);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int consumed = target - scrollOffset;
        if (consumed != 0) {
            scrollOffset = target;
            detachAndScrapAttachedViews(recycler);
            fill(recycler, state);
        }
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int right = getWidth() - getPaddingRight();
        int y = getPaddingTop() - scrollOffset, x = getPaddingLeft(), lineHeight = 0;
        List<View> line = new ArrayList<>();
        // Every item is bound, measured and laid out on each layout and scroll, and off-screen
        // items are recycled only when the height is exact. The library's manager lays out only
        // the items in view.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = outerWidth(view), h = outerHeight(view);
            if (!line.isEmpty() && x + w > right) {
                layoutLine(line, y, lineHeight, recycler);
                y += lineHeight;
                line.clear();
                x = getPaddingLeft();
                lineHeight = 0;
            }
            line.add(view);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        layoutLine(line, y, lineHeight, recycler);
        contentHeight = y + lineHeight + scrollOffset + getPaddingBottom();
    }

    private void layoutLine(List<View> line, int y, int lineHeight, RecyclerView.Recycler recycler) {
        int x = getPaddingLeft();
        for (View view : line) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int insets = getDecoratedMeasuredHeight(view) - view.getMeasuredHeight();
            int stretched = lineHeight - lp.topMargin - lp.bottomMargin - insets;
            if (view.getMeasuredHeight() < stretched) {
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(stretched, View.MeasureSpec.EXACTLY));
            }
            int w = outerWidth(view);
            layoutDecoratedWithMargins(view, x, y, x + w, y + lineHeight);
            x += w;
            if (getHeightMode() == View.MeasureSpec.EXACTLY && (y + lineHeight < 0 || y > getHeight())) {
                removeAndRecycleView(view, recycler);
            }
        }
    }

    private int outerWidth(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }
}
