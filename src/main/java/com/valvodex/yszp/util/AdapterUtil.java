/*
 * Sets a new LinearLayoutManager with the given orientation on a RecyclerView, then attaches the
 * adapter. The activity only serves as the manager's context.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class AdapterUtil {

    /**
     * 给 RecyclerView 设置线性布局（orientation 为 LinearLayoutManager 的方向）和适配器
     */
    public static void fillRcycleAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter, Activity activity, int orientation) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(orientation);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
