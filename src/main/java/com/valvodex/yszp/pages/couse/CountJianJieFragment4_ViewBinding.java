/*
 * ButterKnife binding that assigns the fragment's WebView field from R.id.webView inside the given
 * view, failing if that view is missing or has the wrong type. unbind clears the field once and
 * throws on a repeat call.
 */
package com.valvodex.yszp.pages.couse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;

public class CountJianJieFragment4_ViewBinding implements Unbinder {
  private CountJianJieFragment4 target;

  @UiThread
  public CountJianJieFragment4_ViewBinding(CountJianJieFragment4 target, View source) {
    this.target = target;

    target.mScrollwebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mScrollwebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountJianJieFragment4 target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollwebView = null;
  }
}
