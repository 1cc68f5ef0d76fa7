/*
 * Assigns RecycleListFragment's four view fields from views found by id under a given root, and
 * clears them again on unbind. Each lookup requires the view to exist with the expected type;
 * otherwise Utils throws with the field name in the message.
 */
package com.valvodex.yszp.pages.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;
import com.valvodex.yszp.widgets.layout.footer.ClassicsFooter;

public class RecycleListFragment_ViewBinding implements Unbinder {
  private RecycleListFragment target;

  @UiThread
  public RecycleListFragment_ViewBinding(RecycleListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
    target.tv_nomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'tv_nomore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind hits the check above
    // and throws IllegalStateException.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.footer = null;
    target.tv_nomore = null;
  }
}
