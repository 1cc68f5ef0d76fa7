// Stands in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh.layout.footer), renamed into the project: the load-more footer text
package com.valvodex.yszp.widgets.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This stub is only a text view; the library's ClassicsFooter is a layout that shows arrow and
 * progress images beside its title text.
 */
public class ClassicsFooter extends TextView {
    private boolean loading, noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        update();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        update();
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        update();
    }

    private void update() {
        setText(noMoreData ? "没有更多数据了" : loading ? "正在加载..." : "上拉加载更多");
    }
}
