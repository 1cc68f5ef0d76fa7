// Stands in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh.layout.listener), renamed into the project
package com.valvodex.yszp.widgets.layout.listener;

import android.support.annotation.NonNull;

import com.valvodex.yszp.widgets.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
