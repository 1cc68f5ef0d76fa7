/*
 * Binds EarningwallActivity's view fields by id and clears them again on unbind.
 */
package com.valvodex.yszp.pages.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;

public class EarningwallActivity_ViewBinding implements Unbinder {
  private EarningwallActivity target;

  @UiThread
  public EarningwallActivity_ViewBinding(EarningwallActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningwallActivity_ViewBinding(EarningwallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.lin_root = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'lin_root'", LinearLayout.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.tv_mid_title = Utils.findRequiredViewAsType(source, R.id.tv_mid_title, "field 'tv_mid_title'", TextView.class);
    target.rel_rightimg = Utils.findRequiredViewAsType(source, R.id.rel_rightimg, "field 'rel_rightimg'", RelativeLayout.class);
    target.web_web = Utils.findRequiredViewAsType(source, R.id.web_web, "field 'web_web'", WebView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningwallActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_root = null;
    target.rel_root = null;
    target.img_left = null;
    target.tv_mid_title = null;
    target.rel_rightimg = null;
    target.web_web = null;
    target.rel_back = null;
  }
}
