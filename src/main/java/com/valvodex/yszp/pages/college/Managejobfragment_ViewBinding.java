/*
 * Binds Managejobfragment's six view fields from the given root view and later clears them: the
 * constructor fills every field, and unbind nulls them, after which a second unbind fails.
 */
package com.valvodex.yszp.pages.college;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.layout.api.RefreshLayout;

public class Managejobfragment_ViewBinding implements Unbinder {
  private Managejobfragment target;

  @UiThread
  public Managejobfragment_ViewBinding(Managejobfragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message.
    target.listBase = Utils.findRequiredViewAsType(source, R.id.listbase, "field 'listBase'", ListView.class);
    target.tv_postnewjob = Utils.findRequiredViewAsType(source, R.id.tv_postnewjob, "field 'tv_postnewjob'", TextView.class);
    target.rel_postnewjob = Utils.findRequiredViewAsType(source, R.id.rel_postnewjob, "field 'rel_postnewjob'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rel_data_head = Utils.findRequiredViewAsType(source, R.id.rel_data_head, "field 'rel_data_head'", RelativeLayout.class);
    target.rel_nodata_img = Utils.findRequiredViewAsType(source, R.id.rel_nodata_img, "field 'rel_nodata_img'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Managejobfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    // After this the fragment holds no references to the unbound views.
    target.listBase = null;
    target.tv_postnewjob = null;
    target.rel_postnewjob = null;
    target.refreshLayout = null;
    target.rel_data_head = null;
    target.rel_nodata_img = null;
  }
}
