/*
 * Provides a ListView page using the base_list_nohead layout, whose list, refresh layout and
 * empty-state views ButterKnife binds into the fields below. Its data and listener hooks do
 * nothing, so subclasses supply loading and interaction.
 */
package com.valvodex.yszp.pages.mains;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;

public class BaseListFragment extends BaseFragment  {

    @BindView(R.id.listBase)
    protected ListView listBase;
    @BindView(R.id.lin_nodatashow)
    protected LinearLayout linNodatashow;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;

    @BindView(R.id.img_nonodata)
    protected ImageView img_nonodata;
    //父视图
    @BindView(R.id.rel_contains_data)
    protected RelativeLayout rel_contains_data;

    @Override
    protected void initdata() {

    }

    @Override
    protected void setlistener() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.base_list_nohead;
    }

    @Override
    public String getFragmentTagIdStr() {
        // Returns null, so no tag string identifies this page.
        return null;
    }
}
