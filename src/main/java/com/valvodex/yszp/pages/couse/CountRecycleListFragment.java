/*
 * Loads one class's course list page by page from the college course service and shows it in a
 * vertical RecyclerView. getDataFromNet stores the page and hands over to donet, which sends the
 * class id, the page and an optional style. The reply goes to showmainclass with a type flag: 0
 * means the rows are replaced and 1 means they are appended. Becoming visible and pull-to-refresh
 * both ask for page 1 as type 0, while load-more raises the page counter and asks as type 1.
 */
package com.valvodex.yszp.pages.couse;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import com.valvodex.yszp.adapters.CountBaseAdapter;
import com.valvodex.yszp.beans.CourseBean;
import com.valvodex.yszp.beans.ZpCouseResponse;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.others.RecycleListFragment;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.widgets.layout.api.RefreshLayout;
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener;
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountRecycleListFragment extends RecycleListFragment {
    /**
     * Rows on screen; after a refresh this is the reply's own list, and later pages are added to
     * it in place.
     */
    private List<CourseBean> listdata;
    /**
     * Page last asked for; donet reads this field, so it must be set before each request.
     */
    int page = 1;
    private CountBaseAdapter countBaseAdapter;
    String class_s,style;

    /**
     * Needs a non-null bundle because both values are read from it; a missing style key leaves
     * style null, and it is then left out of the request.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        class_s=args.getString(YszpConstant.COLLEGE_CLASS_ID);
        style=args.getString("collegecounttype_S");
        super.setArguments(args);
    }

    /**
     * Each time the fragment turns visible it asks again for page 1 and replaces the rows, so
     * paging restarts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getDataFromNet(1,0);
        }
    }


    void getDataFromNet(int page, final int type) {
        this.page = page;
        Map map=new HashMap();
        map.put("class",class_s);
        map.put("page",String.valueOf(page));
        if(style!=null){
            map.put("style",style);
        }
        // The delayed attempt calls donet after 500 ms whether or not activity has been set by
        // then.
        if(activity!=null){
            donet(type);
        }else{
            // activity not attached yet, retry shortly
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    donet(type);
                }
            },500);
        }
    }

    /**
     * Sends the page field rather than an argument; a load-more from page 2 first sets the field
     * to 3 in getDataFromNet, so this request asks for "3".
     */
    void donet(final int type){
        NetWorkManager.getApiService().collegeCourselist(YszpConstant.TOKEN_USERTOKEN, class_s, String.valueOf(page), style).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ZpCouseResponse zpResponse = CovertGosnUtil.covertCourseResponse("CountRecycleListFragment,collegeCourselist", response, getActivity());
                    // The indicator is closed before the body is checked, so it stops even when
                    // the reply has no rows.
                    if (refreshLayout != null) {
                        if (type == 0) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // An empty list changes nothing and shows no message; only a missing reply or
                    // data block shows the error toast.
                    if (zpResponse != null && zpResponse.getData() != null) {
                        List<CourseBean> datas = zpResponse.getData().getData();
                        if (datas != null && datas.size() > 0) {
                            showmainclass(datas,type);
                        }
                    } else {
                        ToastUtil.showerr("没获取到数据", activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CovertGosnUtil.doWithFailNet(activity, call, t);
            }
        });
    }

    @Override
    protected void setlistener() {
        super.setlistener();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter stays raised even if that page comes back empty.
                page++;
                getDataFromNet(page, 1);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getDataFromNet(page, 0);
            }
        });
    }

    /**
     * Type 1 on a null or empty list fills a new ArrayList and builds a new adapter; on a
     * non-empty list with an adapter, 10 rows plus 10 gives 20 and the adapter is only notified.
     */
    void showmainclass(List<CourseBean> listdata,int type){
        boolean appended = false;
        if (type == 0) {
            this.listdata = listdata;
        } else if (type == 1) {
            if (this.listdata == null || this.listdata.size() == 0) {
                this.listdata = new ArrayList<CourseBean>();
            } else {
                appended = countBaseAdapter != null;
            }
            this.listdata.addAll(listdata);
        }
        if (this.listdata != null && this.listdata.size() > 0) {
            if (appended) {
                countBaseAdapter.notifyDataSetChanged();
            } else {
                initbigpics();
            }
        }
    }

    private void initbigpics() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        countBaseAdapter = new CountBaseAdapter(listdata, activity);
        // Sets the shared static threshold again each time an adapter is built, and every reader
        // of that constant sees the new value.
        YszpConstant.HIDE_THRESHOLD = 20;

        recyclerview.setAdapter(countBaseAdapter);
    }

    @Override
    protected void initdata() {
        activity = getActivity();
        footer.setVisibility(View.GONE);
    }
}
