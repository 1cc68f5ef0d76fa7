/*
 * Connects Mysendcvjobfragment's six view fields to the views of its layout with Butter Knife. The
 * constructor finds each view by id under source and casts it to the field's type. unbind clears
 * the same fields and drops the fragment, so it may run only once after binding.
 */
package com.valvodex.yszp.pages.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;

public class Mysendcvjobfragment_ViewBinding implements Unbinder {
  private Mysendcvjobfragment target;

  @UiThread
  public Mysendcvjobfragment_ViewBinding(Mysendcvjobfragment target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type, naming the field in the message.
    target.listBase = Utils.findRequiredViewAsType(source, R.id.listBase, "field 'listBase'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rel_contains_data = Utils.findRequiredViewAsType(source, R.id.rel_contains_data, "field 'rel_contains_data'", RelativeLayout.class);
    target.lin_nodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'lin_nodata'", LinearLayout.class);
    target.tv_nodata_show = Utils.findRequiredViewAsType(source, R.id.tv_nodata_show, "field 'tv_nodata_show'", TextView.class);
    target.tv_lookjob = Utils.findRequiredViewAsType(source, R.id.tv_lookjob, "field 'tv_lookjob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mysendcvjobfragment target = this.target;
    // A second unbind fails here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listBase = null;
    target.refreshLayout = null;
    target.rel_contains_data = null;
    target.lin_nodata = null;
    target.tv_nodata_show = null;
    target.tv_lookjob = null;
  }
}
