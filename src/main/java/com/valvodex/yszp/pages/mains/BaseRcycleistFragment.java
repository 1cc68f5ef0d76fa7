/*
 * A base fragment for list pages: an optional header bar, a RecyclerView inside a refresh layout
 * that supports pull-to-refresh and load-more, and a panel shown when there is no data. After the
 * base setup, headshow decides whether the header is visible, and ifshowhead then shifts the
 * content down if it is. Both refresh gestures set page and loadorrefresh, then call the abstract
 * getDataFromNet when MainUtil's pre-network check passes. Subclasses hand back results through
 * hasdata, loadData and showdataview, or through nodata.
 */
package com.valvodex.yszp.pages.mains;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.RecycleBaseAdapter;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.util.AdapterUtil;
import com.valvodex.yszp.util.InitUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.RefreshUtil;
import com.valvodex.yszp.util.WindowUtil;
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;
import com.valvodex.yszp.widgets.layout.api.RefreshLayout;
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener;
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRcycleistFragment extends BaseFragment {


    @BindView(R.id.rel_back)
    protected RelativeLayout rel_back;
    @BindView(R.id.rel_rightimg)
    protected RelativeLayout rel_rightimg;
    @BindView(R.id.tv_mid_title)
    protected TextView tv_mid_title;
    @BindView(R.id.img_right)
    protected ImageView img_right;
    @BindView(R.id.rel_tv)
    protected RelativeLayout rel_tv;
    @BindView(R.id.tv_right)
    protected TextView tv_right;

    /**
     * head 根布局
     */
    @BindView(R.id.rel_root)
    protected RelativeLayout rel_root;
    @BindView(R.id.recycle)
    protected RecyclerView recycle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_nodata_contains)
    protected LinearLayout lin_nodata_contains;
    @BindView(R.id.rel_contains_data)
    protected RelativeLayout rel_contains_data;
    @Override
    protected void initdata() {
    }
    protected  String nodatatxt;

    @Override
    public String getFragmentTagIdStr() {
        return null;
    }


    @Override
    protected void doforKolinInit() {
        super.doforKolinInit();
        // headshow must run before ifshowhead, because ifshowhead reads the visibility that
        // headshow just set.
        headshow();
        ifshowhead();
    }

    /**
     * 子fragment 去控制是否显示 head
     */
    protected void headshow(){
        // By default the header is hidden, so ifshowhead adds no offset; a subclass overrides this
        // to keep the header visible.
        rel_root.setVisibility(View.GONE);
    }

    /**
     * 头部可见时，让出顶部位置。
     */
    void ifshowhead(){
        if(rel_root.getVisibility()==View.VISIBLE){
            WindowUtil.setTopViewGroupOffest(rel_contains_data);
        }
    }

    public boolean iskejian=false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // iskejian holds the latest visibility hint and is set before the super call.
        iskejian=isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void setlistener() {
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // When hasmoredata is false, no request is made, but the load-more indicator is
                // still finished below.
                if(hasmoredata){
                    loadorrefresh=1;
                    if(MainUtil.Companion.doBeforNet(activity)){
                        // The page advances only after the pre-network check passes, so a failed
                        // check does not skip a page number.
                        page++;
                        getDataFromNet(page,loadorrefresh);
                    }
                }

                // Finishing the indicator here does not wait for the request; a delayed finish is
                // used no matter what the outcome is.
                RefreshUtil.finishLoadMoreDelay(refreshlayout);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset even if the network check fails, so the next load-more asks
                // for page 2.
                page = 1;
                loadorrefresh = 0;
                if(MainUtil.Companion.doBeforNet(activity)){
                    getDataFromNet(page,loadorrefresh);
                }
                RefreshUtil.finishRefreshDelay(refreshLayout);
            }
        });
    }

    protected int page=1;
    /**下拉 还是 上拉*/
    public int loadorrefresh = 0;
    /**
     * nodattype is passed together with nodatatxt to InitUtil when the empty panel is shown.
     */
    protected int nodattype=0;


    @Override
    protected int getLayoutResource() {
        return R.layout.page_base_list;
    }

        /**
         * Because this starts as false, load-more requests nothing until a subclass sets it to
         * true after a page arrives.
         */
        public boolean hasmoredata = false;


    public abstract void getDataFromNet(int pagenum,int loadorrefresh);
    public RecycleBaseAdapter adapter;
    public List<Data> dataList = new ArrayList<>();
    public void hasdata(RecyclerView.Adapter adapter){
        // A null adapter leaves the RecyclerView as it was.
        if ( adapter!= null) {
            AdapterUtil.fillRcycleAdapter(recycle, adapter, getActivity(), 1);
        }
    }
    /**
     * 现有数据
     */
    public void showdataview() {
        refreshLayout.setVisibility(View.VISIBLE);
        lin_nodata_contains.setVisibility(View.GONE);
    }

    public void loadData( List<?> dataList){
        // The items go to the adapter field, not to the dataList field, since the parameter hides
        // that field. A null list is ignored.
        if (dataList != null) {
            adapter.addData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    public void nodata() {
        // If the views are not bound yet, nodata does nothing.
        if(refreshLayout!=null&&lin_nodata_contains!=null){
            refreshLayout.setVisibility(View.GONE);

            lin_nodata_contains.setVisibility(View.VISIBLE);
            InitUtil.initNoDdataShow(lin_nodata_contains, nodatatxt, nodattype, getActivity());
        }
    }
}
