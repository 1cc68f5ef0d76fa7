/*
 * Fragment showing a vertical RecyclerView, fed by a RecycleTagAdapter inside a
 * SmartRefreshLayout, loaded with the 104 strings "0" to "103" when initdata runs. The list,
 * refresh layout, footer and no-more text are injected through ButterKnife annotations. Callers
 * can hand in several views and values through setters; midview is the only one with a getter.
 */
package com.valvodex.yszp.pages.others;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.RecycleTagAdapter;
import com.valvodex.yszp.pages.mains.BaseFragment;
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;
import com.valvodex.yszp.widgets.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class RecycleListFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    protected ClassicsFooter footer;
    @BindView(R.id.tv_nomore)
    protected TextView tv_nomore;
    /**
     * Defaults to 500 and changes only through setDuratime.
     */
    protected int duratime = 500;//动画开启关闭时长

    private View top, showed, fixed, midview;

    public View getMidview() {
        return midview;
    }

    public void setMidview(View midview) {
        this.midview = midview;
    }


    protected RecycleTagAdapter recycleTagAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recyclelist;
    }


    public void setTop(View view) {
        this.top = view;
    }

    public void setShowed(View view) {
        this.showed = view;
    }

    public void setFiexed(View view) {
        this.fixed = view;
    }

    public void setMovehight(int hight) {
        this.movehight = hight;
    }

    public void setDuratime(int duratime) {
        this.duratime = duratime;
    }

    /**
     * Defaults to 43 until setMovehight replaces it.
     */
    private int movehight = 43;


    @Override
    protected void initdata() {
        initbigpics();
    }

    private void initbigpics() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recycleTagAdapter = new RecycleTagAdapter();
        recyclerview.setAdapter(recycleTagAdapter);
        // The scroll is kept as pending and applied at the next layout. By then the list below is
        // in the adapter, so row "1" rather than "0" starts at the top.
        recyclerview.scrollToPosition(1);
        List<String> list = new ArrayList<>();
        // i runs from 0 to 103, giving 104 entries.
        for (int i = 0; i < 104; i++) {
            list.add(String.valueOf(i));
        }
        recycleTagAdapter.updateRecycler(list);
    }

    @Override
    public String getFragmentTagIdStr() {
        // Returns null, so this fragment supplies no tag id string.
        return null;
    }

    @Override
    protected void setlistener() {
    }



}
