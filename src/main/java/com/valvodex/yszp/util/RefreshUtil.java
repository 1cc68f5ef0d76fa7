/*
 * Applies a page of results to a list bound to a SmartRefreshLayout, in four overloads: ListView
 * or RecyclerView, each with or without a pageSize. Mode 0 is a refresh: it ends the refresh, then
 * either shows the empty state or installs a new adapter from the listener and replaces the list.
 * Mode 1 is a load-more: it appends to the existing list and notifies the adapter, or marks the
 * footer as having no more data. Callers must keep the returned list as their data from then on.
 */
package com.valvodex.yszp.util;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;
import com.valvodex.yszp.widgets.layout.api.RefreshLayout;

import java.util.List;

public class RefreshUtil {


    /**
     * pageNum and pageSize only decide whether load-more stays enabled after a refresh: it is
     * enabled when pageSize < pageNum. For example, pageSize 2 with pageNum 5 enables it, and
     * pageSize 10 with pageNum 3 disables it. A mode other than 0 or 1 returns dataList unchanged.
     */
    public static <T> List<T> setRefreshOrLoadmore(
            int refreshOrLoadmor, List<T> dataList, List<T> newData, SmartRefreshLayout smartRefreshLayout,  ListView listView, BaseAdapter baseAdapter, int pageNum, int pageSize, Listener listener) {
        switch (refreshOrLoadmor) {
            case 0: {
                smartRefreshLayout.finishRefresh(true);
                // A null or empty first page shows the no-data state and turns load-more off.
                if (newData == null || (newData != null && newData.size() == 0)) {
                    if (listener != null) listener.showNodata();
                    smartRefreshLayout.setEnableLoadMore(false);//不支持加载更多
                } else {
                    // Without a listener, the adapter and the load-more setting are left as they
                    // were, but dataList still becomes newData.
                    if (listener != null) {
                        listView.setAdapter(listener.initNewAdater());
                        listener.showData();
                        smartRefreshLayout.setEnableLoadMore(pageSize < pageNum ? true : false);
                    }
                    // The list is replaced by reference, so later load-more calls append into this
                    // same newData object.
                    dataList = newData;

                }

                break;
            }
            case 1: {
                smartRefreshLayout.finishLoadMore();
                // An empty next page finishes load-more with the no-more-data mark and lets the
                // footer follow the content.
                if (newData == null || (newData != null && newData.size() == 0)) {
                    smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                } else {
                    // Items are appended only when the current list already has some. With a null
                    // or empty dataList the new page is dropped and dataList is returned as is.
                    if (dataList != null && dataList.size() > 0) {
                        dataList.addAll(newData);
                        baseAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
                smartRefreshLayout.finishLoadMore();//完成加载
                break;
            }
        }
        return dataList;
    }

    /**
     * Unlike the pageSize overload, load-more after a refresh depends on the first page's size: it
     * is enabled when newData.size() < pageNum. For example, 5 items with pageNum 10 enable it,
     * and 10 items disable it.
     */
    public static <T> List<T> setRefreshOrLoadmore(
            int refreshOrLoadmor, List<T> dataList, List<T> newData, SmartRefreshLayout smartRefreshLayout,  ListView listView, BaseAdapter baseAdapter, int pageNum, Listener listener) {
        switch (refreshOrLoadmor) {
            case 0: {
                smartRefreshLayout.finishRefresh(true);
                if (newData == null || (newData != null && newData.size() == 0)) {
                    if (listener != null) listener.showNodata();
                    smartRefreshLayout.setEnableLoadMore(false);//不支持加载更多
                } else {
                    if (listener != null) {
                        listView.setAdapter(listener.initNewAdater());
                        listener.showData();
                        smartRefreshLayout.setEnableLoadMore(newData.size() < pageNum ? true : false);
                    }
                    dataList = newData;

                }

                break;
            }
            case 1: {
                smartRefreshLayout.finishLoadMore();
                if (newData == null || (newData != null && newData.size() == 0)) {
                    smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                } else {
                    if (dataList != null && dataList.size() > 0) {
                        dataList.addAll(newData);
                        baseAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
                smartRefreshLayout.finishLoadMore();//完成加载
                break;
            }
        }
        return dataList;
    }


    /**
     * RecyclerView version of the pageSize overload, with the same rules; the listener supplies a
     * RecyclerView.Adapter.
     */
    public static <T> List<T> setRefreshOrLoadmoreWithRecyCle(
            int refreshOrLoadmor, List<T> dataList, List<T> newData, SmartRefreshLayout smartRefreshLayout,  RecyclerView recyclerView, RecyclerView.Adapter baseAdapter, int pageNum, int pageSize, Listener4Recycler listener) {
        switch (refreshOrLoadmor) {
            case 0: {
                smartRefreshLayout.finishRefresh(true);
                if (newData == null || (newData != null && newData.size() == 0)) {
                    if (listener != null) listener.showNodata();
                    smartRefreshLayout.setEnableLoadMore(false);//不支持加载更多
                } else {
                    if (listener != null) {
                        recyclerView.setAdapter(listener.initNewAdater());
                        listener.showData();
                        smartRefreshLayout.setEnableLoadMore(pageSize < pageNum ? true : false);
                    }
                    dataList = newData;

                }

                break;
            }
            case 1: {
                smartRefreshLayout.finishLoadMore();
                if (newData == null || (newData != null && newData.size() == 0)) {
                    smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                } else {
                    // Same append rule: new items go only into a non-empty dataList, and then the
                    // RecyclerView adapter is refreshed as a whole.
                    if (dataList != null && dataList.size() > 0) {
                        dataList.addAll(newData);
                        baseAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
                smartRefreshLayout.finishLoadMore();//完成加载
                break;
            }
        }
        return dataList;
    }

    /**
     * RecyclerView version of the size-based overload: load-more stays on after a refresh when the
     * first page has fewer than pageNum items.
     */
    public static <T> List<T> setRefreshOrLoadmoreWithRecyCle(
            int refreshOrLoadmor, List<T> dataList, List<T> newData, SmartRefreshLayout smartRefreshLayout,  RecyclerView recyclerView, RecyclerView.Adapter baseAdapter, int pageNum, Listener4Recycler listener) {
        switch (refreshOrLoadmor) {
            case 0: {
                smartRefreshLayout.finishRefresh(true);
                if (newData == null || (newData != null && newData.size() == 0)) {
                    if (listener != null) listener.showNodata();
                    smartRefreshLayout.setEnableLoadMore(false);//不支持加载更多
                } else {
                    if (listener != null) {
                        recyclerView.setAdapter(listener.initNewAdater());
                        listener.showData();
                        smartRefreshLayout.setEnableLoadMore(newData.size() < pageNum ? true : false);
                    }
                    dataList = newData;

                }

                break;
            }
            case 1: {
                smartRefreshLayout.finishLoadMore();
                if (newData == null || (newData != null && newData.size() == 0)) {
                    smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                } else {
                    if (dataList != null && dataList.size() > 0) {
                        dataList.addAll(newData);
                        baseAdapter.notifyDataSetChanged();
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                }
                smartRefreshLayout.finishLoadMore();//完成加载
                break;
            }
        }
        return dataList;
    }


    /**
     * Used only in refresh mode: initNewAdater builds the adapter that is set on the ListView, and
     * then showData or showNodata switches the visible state.
     */
    public interface Listener {
        BaseAdapter initNewAdater();

        void showData();

        void showNodata();
    }

    /**
     * Same contract as Listener, for a RecyclerView adapter.
     */
    public interface Listener4Recycler {
        RecyclerView.Adapter initNewAdater();

        void showData();

        void showNodata();
    }


    /**
     * Ends a load-more 2000 ms later on a Handler bound to the calling thread's Looper, so it must
     * be called from a thread that has one, such as the main thread.
     */
    public static void finishLoadMoreDelay(final RefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                refreshLayout.finishLoadMore();
            }
        }, 2000);
    }


    /**
     * Ends a refresh after the same 2000 ms delay and with the same Looper requirement.
     */
    public static void finishRefreshDelay(final RefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 2000);
    }


}
