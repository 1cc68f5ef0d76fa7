/*
 * Connects BaseListFragment's @BindView fields to its inflated layout. The constructor looks up
 * each id in source and casts it to the field's type; ButterKnife throws if any id is missing or
 * has another type. unbind releases all five references.
 */
package com.valvodex.yszp.pages.mains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // Every id here must exist in base_list_nohead, or construction fails before initdata runs.
    target.listBase = Utils.findRequiredViewAsType(source, R.id.listBase, "field 'listBase'", ListView.class);
    target.linNodatashow = Utils.findRequiredViewAsType(source, R.id.lin_nodatashow, "field 'linNodatashow'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.img_nonodata = Utils.findRequiredViewAsType(source, R.id.img_nonodata, "field 'img_nonodata'", ImageView.class);
    target.rel_contains_data = Utils.findRequiredViewAsType(source, R.id.rel_contains_data, "field 'rel_contains_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // Clearing target first turns a second unbind into this exception instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops view references, so the fragment no longer holds a destroyed view
    // hierarchy.
    target.listBase = null;
    target.linNodatashow = null;
    target.refreshLayout = null;
    target.img_nonodata = null;
    target.rel_contains_data = null;
  }
}
