/*
 * Connects BaseRcycleistFragment's eleven @BindView fields to page_base_list. The constructor
 * resolves each id in source as the field's type, and ButterKnife throws if one is absent or of
 * another type. The title-bar views must therefore exist in the layout even when headshow hides
 * the bar. unbind nulls the target and then every field, so a second call throws.
 */
package com.valvodex.yszp.pages.mains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout;

public class BaseRcycleistFragment_ViewBinding implements Unbinder {
  private BaseRcycleistFragment target;

  @UiThread
  public BaseRcycleistFragment_ViewBinding(BaseRcycleistFragment target, View source) {
    this.target = target;

    // These lookups run before setlistener, which uses rel_back and refreshLayout immediately.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.lin_nodata_contains = Utils.findRequiredViewAsType(source, R.id.lin_nodata_contains, "field 'lin_nodata_contains'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.rel_contains_data = Utils.findRequiredViewAsType(source, R.id.rel_contains_data, "field 'rel_contains_data'", RelativeLayout.class);
    target.rel_rightimg = Utils.findRequiredViewAsType(source, R.id.rel_rightimg, "field 'rel_rightimg'", RelativeLayout.class);
    target.tv_mid_title = Utils.findRequiredViewAsType(source, R.id.tv_mid_title, "field 'tv_mid_title'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.rel_tv = Utils.findRequiredViewAsType(source, R.id.rel_tv, "field 'rel_tv'", RelativeLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRcycleistFragment target = this.target;
    // A repeated unbind reaches this check because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, only nodata among the fragment's view methods tolerates the null fields; the
    // others dereference them.
    target.recycle = null;
    target.lin_nodata_contains = null;
    target.refreshLayout = null;
    target.rel_root = null;
    target.rel_back = null;
    target.rel_contains_data = null;
    target.rel_rightimg = null;
    target.tv_mid_title = null;
    target.img_right = null;
    target.rel_tv = null;
    target.tv_right = null;
  }
}
