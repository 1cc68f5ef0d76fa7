/*
 * Lists résumés for résumé management, fetched page by page from the resumemanage endpoint and
 * shown in the list inherited from BaseListFragment. setArguments supplies the type and position
 * id. initdata captures the activity and loads page 1 at once only when type is 1.
 * setUserVisibleHint can also load page 1 once the fragment is visible and the activity is known.
 * Each response is handed to RefreshUtil.setRefreshOrLoadmore, which returns the new dataList and
 * switches between the data and empty views through the listener callbacks. Item clicks open a
 * detail page chosen by the item's deliver status.
 */
package com.valvodex.yszp.pages.resums;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.valvodex.yszp.adapters.CvBeanAdapter;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseListFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.ChangePageUtil;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.RefreshUtil;
import com.valvodex.yszp.widgets.layout.api.RefreshLayout;
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener;
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageCvfragment extends BaseListFragment
{


    /**
     * Static, so it is shared by every instance of this fragment: the most recent setArguments
     * call decides the position id that all instances send.
     */
    static String position = "";
    private Activity activity;
    CvBeanAdapter cvBeanAdapter;
    private List<Data> dataList;
    /**
     * Defaults to 1 until setArguments replaces it; only type 1 triggers the load in initdata and
     * the position-list broadcast.
     */
    private int type = 1;
    boolean ishasgetdatafromnet = false;
    /**
     * Page counter for the refresh listeners: reset to 1 on refresh and incremented before each
     * load-more request.
     */
    int page = 1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment becomes visible, the flag is false and initdata has already
        // stored the activity; before that, activity is null and nothing is requested.
        if (isVisibleToUser && !ishasgetdatafromnet)
        {
            if (activity != null)
            {
                getDataFromNet(1,0);
            }

        }

    }

    /**
     * Called back from RefreshUtil when it reports no data: hides the list container and shows the
     * empty image.
     */
    void nodata()
    {
        rel_contains_data.setVisibility(View.GONE);
        img_nonodata.setVisibility(View.VISIBLE);
    }

    void hasdata()
    {
        rel_contains_data.setVisibility(View.VISIBLE);
        img_nonodata.setVisibility(View.GONE);
    }

    /**
     * pagein is the page number sent as a string. The callers here pass refreshtype 0 on refresh
     * and 1 on load-more, and RefreshUtil uses it to treat the page accordingly.
     */
    public void getDataFromNet(int pagein, final int refreshtype) {

        // The request is sent only when doBeforNet returns true; otherwise nothing is enqueued and
        // no callback runs.
        if (MainUtil.Companion.doBeforNet(activity)) {

            NetWorkManager.getApiService().resumemanage(YszpConstant.TOKEN_USERTOKEN, type+"",
                    position,String.valueOf(pagein))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                        {
                            try {

                                // covertResponse may return null, and then the list and views stay
                                // as they were.
                                ZpResponseLatest responseData = CovertGosnUtil.<ZpResponseLatest>covertResponse("ManageCvfragment,resumemanage",
                                        response, getActivity());
                                if (responseData != null) {
                                    Data data = responseData.getData();
                                    if (data != null) {
                                        // For type 1 only, the response's position list is posted
                                        // as an EventsObj to EventBus subscribers.
                                        if (type == 1)
                                        {
                                            EventsObj eventsObj = new EventsObj();
                                            eventsObj.setPositionlist(data.getPositionlist());
                                            org.greenrobot.eventbus.EventBus.getDefault().post(eventsObj);
                                        }

                                        final List<Data> newData = data.getData();
                                        // dataList becomes whatever RefreshUtil returns. When
                                        // RefreshUtil asks for an adapter, initNewAdater builds
                                        // one from this page's items only and stores it in
                                        // cvBeanAdapter.
                                        dataList = RefreshUtil.setRefreshOrLoadmore(refreshtype, dataList, newData,
                                                refreshLayout, listBase, cvBeanAdapter, data.getListcount(),
                                                pagein
                                                , new RefreshUtil.Listener() {
                                                    @Override
                                                    public void showNodata() {
                                                        nodata();
                                                    }

                                                    @Override
                                                    public BaseAdapter initNewAdater() {
                                                        cvBeanAdapter = new CvBeanAdapter(newData, activity,1);
                                                        return cvBeanAdapter;
                                                    }

                                                    @Override
                                                    public void showData() {
                                                        hasdata();
                                                    }
                                                });



                                        // The listener is set again after each successful response
                                        // and reads dataList when the click happens, so index i
                                        // refers to the list as it stands then.
                                        listBase.setOnItemClickListener(new ClickProxy(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                Bundle bundle = new Bundle();

                                                bundle.putString("cvbasekey",dataList.get(i).getResume_id());
                                                bundle.putBoolean("isedit",false);

                                                String aadeliverStatus = dataList.get(i).getDeliver_status();
                                                bundle.putString("cvtype",aadeliverStatus);
                                                bundle.putString("deleryid",dataList.get(i).getDeliver_id());
                                                bundle.putString("cvpositionid",dataList.get(i).getPosition_id());
                                                // Status "1" goes to
                                                // ChangePageUtil.goCvDetailWithData3. Any other
                                                // value, null included, opens
                                                // CvManageDetailByCollegeFragment with the same
                                                // bundle.
                                                if("1".equals(aadeliverStatus))
                                                {
                                                    ChangePageUtil.goCvDetailWithData3(bundle,activity);
                                                }
                                                else
                                                {
                                                    MainUtil.Companion.goPage(CvManageDetailByCollegeFragment.class.getName(), bundle,activity);
                                                }
                                            }
                                        }));


                                        // cvBeanAdapter stays null until RefreshUtil has requested
                                        // an adapter through initNewAdater.
                                        if (cvBeanAdapter != null)
                                        {
                                            cvBeanAdapter.setline(false,true);
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                // Any exception during parsing or binding is printed and saved
                                // with tag "1", and the views keep their previous state.
                                e.printStackTrace();
                                MyExceptionHandler.saveExceptionTodb("1",e);
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            //网络失败


                            CovertGosnUtil.doWithFailNet(activity,
                                    call, t);


                        }
                    });

        }
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // getInt yields 0 when "managecv" is absent, which skips the initial load in initdata.
        type = args.getInt("managecv");
        position = args.getString("cvpositionid");
    }

    @Override
    protected void initdata() {
        // Until this runs, activity is null, and setUserVisibleHint skips loading.
        activity = getActivity();

        if (type == 1) {
            getDataFromNet(1, 0);
        }
    }

    @Override
    public String getFragmentTagIdStr() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void setlistener() {

        // Both gestures start disabled, so the two listeners below run only if refresh or
        // load-more is enabled elsewhere.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
//下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getDataFromNet(page, 0);
                // The refresh indicator is finished on a delay right after enqueuing, not when the
                // response arrives.
                RefreshUtil.finishRefreshDelay(refreshLayout);

            }
        });
//上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more after page 1 asks for
                // page 2.
                page++;
                getDataFromNet(page, 1);
                RefreshUtil.finishLoadMoreDelay(refreshLayout);

            }
        });
    }
}
