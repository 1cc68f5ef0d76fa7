/*
 * Lists the user's job application records of one kind, chosen by the "sendjobkey" argument, with
 * pull-to-refresh and load-more. initdata and both listeners call getdataFromNet with the kind, a
 * page and a flag, 0 for refresh and 1 for load-more. Each reply goes to
 * RefreshUtil.setRefreshOrLoadmore together with the current list, the adapter, the total count
 * and the page, and its result becomes the new dataList. RefreshUtil calls back into nodata,
 * hasdata or an adapter builder through a listener. Tapping a row opens
 * CvManageDetailBySeekerFragment for that record.
 */
package com.valvodex.yszp.pages.job;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.JobBeanAdapter;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseFragment;
import com.valvodex.yszp.pages.resums.CvManageDetailBySeekerFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.RefreshUtil;
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;
import com.valvodex.yszp.widgets.layout.api.RefreshLayout;
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener;
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mysendcvjobfragment extends BaseFragment {
    private Activity activity;
    /**
     * Kind sent to the server; it starts at 1, but setArguments replaces it, and Bundle.getInt
     * gives 0 when the key is absent.
     */
    private int type = 1;
    @BindView(R.id.listBase)
    protected ListView listBase;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.rel_contains_data)
    protected RelativeLayout rel_contains_data;
    @BindView(R.id.lin_nodata)
    LinearLayout lin_nodata;
    @BindView(R.id.tv_nodata_show)
    TextView tv_nodata_show;
    @BindView(R.id.tv_lookjob)
    TextView tv_lookjob;
    private List<Data> dataList;

    /**
     * Needs a non-null bundle; the kind is read after the superclass has stored it.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        type = args.getInt("sendjobkey");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mysendcvjob;
    }

    /**
     * Only kind 1 shows the empty-list text and the look-job button; any other kind shows the
     * empty panel with both hidden.
     */
    void nodata() {
        lin_nodata.setVisibility(View.VISIBLE);
        rel_contains_data.setVisibility(View.GONE);
        if (type == 1) {
            tv_nodata_show.setVisibility(View.VISIBLE);
            tv_lookjob.setVisibility(View.VISIBLE);
        } else {
            tv_nodata_show.setVisibility(View.GONE);
            tv_lookjob.setVisibility(View.GONE);

        }
    }

    void hasdata() {
        lin_nodata.setVisibility(View.GONE);
        rel_contains_data.setVisibility(View.VISIBLE);
    }

    /**
     * Only delegates, so turning visible does not reload; loading starts in initdata.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    JobBeanAdapter jobBeanAdapter;

    @Override
    protected void initdata() {
        activity = getActivity();
        // The texts are set before the first fetch so that the empty panel is ready if nodata
        // runs.
        tv_lookjob.setText("看看新机会");
        tv_nodata_show.setText("投递记录为空\n好工作都在等你呢，快去看看吧");
        getdataFromNet(type + "", 1, 0);
    }

    void getdataFromNet(String s, int page, final int refreshorloadmore) {
        // Nothing is sent when doBeforNet returns false.
        if (MainUtil.Companion.doBeforNet(activity)) {
            NetWorkManager.getApiService().positiondeliver(YszpConstant.TOKEN_USERTOKEN, s, page).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        ZpResponseLatest zpResponseLatest = CovertGosnUtil.covertResponse("Mysendcvjobfragment,positiondeliver", response, getActivity());
                        if (zpResponseLatest != null) {
                            final List<Data> newData = zpResponseLatest.getData().getData();
                            // page here is this request's parameter, which hides the field, so
                            // RefreshUtil gets the page that was asked for even if a listener has
                            // changed the field since.
                            dataList = RefreshUtil.setRefreshOrLoadmore(refreshorloadmore, dataList, newData,
                                    refreshLayout, listBase, jobBeanAdapter, zpResponseLatest.getData().getListcount(), page,
                                    new RefreshUtil.Listener() {
                                        @Override
                                        public void showNodata() {
                                            nodata();
                                        }

                                        @Override
                                        public BaseAdapter initNewAdater() {
                                            // Builds the adapter over this reply's rows and keeps
                                            // it, so later replies pass it back to RefreshUtil.
                                            jobBeanAdapter = new JobBeanAdapter(newData, activity);
                                            return jobBeanAdapter;
                                        }

                                        @Override
                                        public void showData() {
                                            hasdata();
                                        }
                                    });
                            // A new listener is set on every reply; it reads dataList at tap time,
                            // so positions follow the list RefreshUtil returned last.
                            listBase.setOnItemClickListener(new ClickProxy(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("deleryid", dataList.get(position).getDeliver_id());
                                    bundle.putString("cvsendstaus", dataList.get(position).getDeliver_status());
                                    MainUtil.Companion.goPage(CvManageDetailBySeekerFragment.class.getName(), bundle, activity);
                                }
                            }));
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
    protected void setlistener() {
        // Refresh sets the shared page to 1; load-more raises it by one before asking, so page 2
        // follows page 1, and the value stays raised if the request fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getdataFromNet(String.valueOf(type), page, 0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                Mysendcvjobfragment.this.page = Mysendcvjobfragment.this.page + 1;
                getdataFromNet(String.valueOf(type), page, 1);
            }
        });
        tv_lookjob.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a change of main page to "0" on EventBus for any subscriber, then closes
                // the host activity.
                EventsObj obj = new EventsObj();
                obj.setChangeMainPage("0");
                EventBus.getDefault().post(obj);
                getActivity().finish();
            }
        }));
    }

    /**
     * Page counter shared by both listeners; initdata asks for page 1 without touching it, which
     * matches this starting value.
     */
    int page = 1;

    @Override
    public String getFragmentTagIdStr() {
        return null;
    }
}
