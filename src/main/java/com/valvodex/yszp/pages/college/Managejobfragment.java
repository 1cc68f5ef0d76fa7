/*
 * Lists a recruiter's positions in one of two modes picked by the "managekey" argument, online
 * (type 1) or offline (type 2), and drives the bottom button for that mode: posting a new
 * position, or clearing every offline one after a confirmation popup. initdata shows the cached
 * list for the mode if one exists, otherwise it fetches page 1. getdataFromNet replaces the list
 * and the cache on page 1 and appends on later pages, and showData rebuilds the adapter each time.
 * EventBus messages trigger a page-1 reload, and the registration made in initdata is undone in
 * onDestroy. setArguments must run before initdata because type decides each branch.
 */
package com.valvodex.yszp.pages.college;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.JobBeanManageAdapter;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseFragment;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.popwin.ShowAlertPopuWindow;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.DataUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.widgets.layout.api.RefreshLayout;
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener;
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Managejobfragment extends BaseFragment {
    @BindView(R.id.listbase)
    ListView listBase;
    @BindView(R.id.rel_postnewjob)
    RelativeLayout rel_postnewjob;
    @BindView(R.id.tv_postnewjob)
    TextView tv_postnewjob;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.rel_data_head)
    RelativeLayout rel_data_head;
    @BindView(R.id.rel_nodata_img)
    RelativeLayout rel_nodata_img;
    private int type = 1; // 1在线职位  2已下线职位

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Overrides the default mode; only 1 and 2 match the branches below, and the value is also
        // sent to the server as the list type.
        type = args.getInt("managekey");
    }

    /**
     * Last parsed server response; its listcount is compared with data.size() to decide whether
     * more pages exist.
     */
    Data resultData;
    /**
     * Rows shown in the list, replaced by page 1 and extended by later pages.
     */
    public List<Data> data;
    /**
     * Page of the last request, reset to 1 on refresh and incremented before each load-more
     * request.
     */
    int page = 1;
    int num = 0;

    private ShowAlertPopuWindow showAlertPopuWindow;

    /**
     * Only offline mode builds this popup; confirming it clears the offline positions on the
     * server.
     */
    void initPop() {
        showAlertPopuWindow = new ShowAlertPopuWindow(activity, activity.getLayoutInflater(), "清空后职位将被删除！", new ShowAlertPopuWindow.AlertListener() {
            @Override
            public void alertConfirmListener() {
            clearUnlineJob();
            }

            @Override
            public void showWilldo() {

            }

        });
        // The cast requires the host activity to be an ExpandActivity; the popup is handed its
        // view_bg.
        showAlertPopuWindow.viewmeng = ((ExpandActivity) getActivity()).view_bg;

    }

    /**
     * A message containing -changemanagejoblist- reloads page 1 in both modes, -editjob- reloads
     * only the online list and -deljob- only the offline list; each reload replaces both the rows
     * and the cache.
     */
    @Subscribe
    public void onMessageEvent(EventsObj obj) {
        if (obj != null && obj.getOjbdata() != null) {
            if (obj.getOjbdata().contains("-changemanagejoblist-")) {
                getdataFromNet(1, 0);
            }
            if (obj.getOjbdata().contains("-editjob-") && type == 1) {
                getdataFromNet(1, 0);
            }
            if (obj.getOjbdata().contains("-deljob-") && type == 2) {
                getdataFromNet(1, 0);
            }
        }
    }

    void clearUnlineJob() {
        if (MainUtil.Companion.doBeforNet(activity)) {
            NetWorkManager.getApiService().resetposition(YszpConstant.TOKEN_USERTOKEN).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        ZpResponseLatest result = CovertGosnUtil.covertResponse("Managejobfragment,resetposition", response, getActivity());
                        if (result != null) {
                            // Emptying the cached list in place and saving it means the next
                            // initdata finds a non-null, empty list and shows the empty state
                            // without a network call.
                            Data cached = getLocalData();
                            if (cached != null && cached.getData() != null) {
                                cached.getData().clear();
                                saveTolocal(cached, type);
                            }
                            tv_postnewjob.setEnabled(false);
                            showNodata();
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
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The type parameter shadows the field: 0 replaces the rows and 1 appends them, while the
     * adapter still receives the mode from this.type.
     */
    void showData(List<Data> lst, int type) {
        //刷新的结果是0
        showHasData();
        try {
            if (type == 0) {
                // Keeps the list object itself, not a copy, so a later append with type 1 grows
                // that same list.
                this.data = lst;
            } else if (type == 1) {
                if (this.data == null) {
                    this.data = new ArrayList<>();
                }
                this.data.addAll(lst);
            }

            // With no rows the previous adapter stays in place; otherwise a fresh adapter is built
            // over the full list, e.g. 20 rows plus a 20-row page gives an adapter over 40.
            if (this.data != null && this.data.size() > 0) {
                if (getDataListener != null) {
                    getDataListener.getdata();
                }
                JobBeanManageAdapter adapter = new JobBeanManageAdapter(this.data, this.type + "", activity, true);
                listBase.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyExceptionHandler.saveExceptionTodb("1", e);
        }

    }

    void showHasData() {
        rel_data_head.setVisibility(View.VISIBLE);
        rel_nodata_img.setVisibility(View.GONE);
    }

    /**
     * Each mode caches under its own key, so the online and offline lists never overwrite each
     * other; any other type saves nothing.
     */
    void saveTolocal(Data data, int type) {
        if (type == 1) {
            DataUtil.saveDataTolocal(getActivity(), "managejobonlinkey", data, 60);
        } else if (type == 2) {
            DataUtil.saveDataTolocal(getActivity(), "managejobunlinekey", data, 60);
        }
    }

    /**
     * page goes to the server, while type here means 0 for refresh and 1 for load-more; the
     * request's list type comes from the field this.type.
     */
    void getdataFromNet(final int page, final int type) {
        Call<ResponseBody> call = NetWorkManager.getApiService().recruitersPositionlist(YszpConstant.TOKEN_USERTOKEN, this.type + "", page + "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The matching indicator is stopped before parsing, so it ends even if parsing
                    // throws.
                    if (type == 0) {
                        refreshLayout.finishRefresh();
                    } else if (type == 1) {
                        refreshLayout.finishLoadMore();
                    }
                    ZpResponseLatest result = CovertGosnUtil.covertResponse("Managejobfragment,recruitersPositionlist", response, getActivity());
                    if (result != null) {
                        resultData = result.getData();
                        if (resultData != null) {
                            // Only page-1 responses are saved, so the cache holds just the first
                            // page.
                            if (type == 0) {
                                saveTolocal(resultData, Managejobfragment.this.type);
                            }
                            List<Data> lst = resultData.getData();
                            if (lst != null && lst.size() > 0) {
                                tv_postnewjob.setEnabled(true);
                                showData(lst, type);
                            } else {
                                // An empty page 1 switches to the empty state, while an empty
                                // later page leaves the shown rows alone.
                                if (type == 0) {
                                    showNodata();
                                }
                            }
                        } else {
                            ToastUtil.showerr("系统出错，错误信息已提交", getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    void showNodata() {
        rel_data_head.setVisibility(View.GONE);
        rel_nodata_img.setVisibility(View.VISIBLE);
        // In offline mode there is nothing left to clear, so the button is disabled; in online
        // mode posting stays available.
        if(type==2){
            tv_postnewjob.setEnabled(false);
        }
    }

    /**
     * Null for a mode other than 1 or 2, or when DataUtil returns nothing for the key, which makes
     * initdata fetch from the network.
     */
    Data getLocalData() {
        Data data = null;
        if (type == 1) {
            data = DataUtil.getResponseDataByKey(getActivity(), "managejobonlinkey");
        } else if (type == 2) {
            data = DataUtil.getResponseDataByKey(getActivity(), "managejobunlinekey");
        }
        return data;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_college_managejob;
    }

    @Override
    protected void initdata() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        rel_postnewjob.setVisibility(View.VISIBLE);
        if (type == 2) {
            initPop();
        }
        if (type == 1) {
            tv_postnewjob.setText("发布新职位");
            tv_postnewjob.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainUtil.Companion.checkIsloginOrGoLogin(getActivity())) {
                        // Without a school_complete value num keeps its previous value, 0 at
                        // first, before it is passed to unfillallMessge.
                        if (YszpConstant.userinfo_college.getSchool_complete() != null) {
                            num = Integer.parseInt(YszpConstant.userinfo_college.getSchool_complete());
                        }
                        MainUtil.Companion.unfillallMessge(getActivity(), num);
                    }
                }
            }));
        } else if (type == 2) {
            tv_postnewjob.setText("清空已下线职位");
            tv_postnewjob.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (showAlertPopuWindow != null) {
                            showAlertPopuWindow.showInScreenCenter(tv_postnewjob);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
        }
        // Cache first: a cached list of 3 rows is shown with no request, a cached empty list shows
        // the empty state, and only a missing cache triggers a page-1 fetch.
        Data data = getLocalData();
        if (data != null && data.getData() != null) {
            if (data.getData().size() > 0) {
                showData(data.getData(), 0);
            } else {
                showNodata();
            }
        } else {
            getdataFromNet(page, 0);
        }
    }

    /**
     * Called by showData each time a non-empty row list is shown.
     */
    public interface GetDataListener {
        void getdata();
    }

    /**
     * showData skips the callback while this is null.
     */
    GetDataListener getDataListener;

    @Override
    protected void setlistener() {
        // Both gestures are switched off here, even though their listeners are still installed
        // below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getdataFromNet(page, 0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page only while the loaded row count differs from the server's
                // listcount, e.g. listcount 25 with 20 rows loads page 2 and appends, after which
                // 25 equals 25 and loading stops.
                if (data != null && resultData != null) {
                    if (resultData.getListcount() != data.size()) {
                        page++;
                        getdataFromNet(page, 1);
                    }
                }
            }
        });
    }

    @Override
    public String getFragmentTagIdStr() {
        return null;
    }
}
