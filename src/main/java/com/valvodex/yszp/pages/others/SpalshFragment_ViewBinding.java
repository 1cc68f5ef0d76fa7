/*
 * Assigns SpalshFragment's image view and root layout from views found by id under a given root,
 * throwing if either is missing or of the wrong type, and clears both fields on unbind. unbind
 * drops the target first, so a second call throws IllegalStateException.
 */
package com.valvodex.yszp.pages.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;

public class SpalshFragment_ViewBinding implements Unbinder {
  private SpalshFragment target;

  @UiThread
  public SpalshFragment_ViewBinding(SpalshFragment target, View source) {
    this.target = target;

    target.img_contains = Utils.findRequiredViewAsType(source, R.id.img_contains, "field 'img_contains'", ImageView.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpalshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_contains = null;
    target.rel_root = null;
  }
}
