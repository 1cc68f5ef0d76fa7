/*
 * ButterKnife binding that finds four required views by id, either in a given view or in the
 * activity's decor view, and assigns them to the activity's fields. The lookup fails if a view is
 * missing or has the wrong type. unbind clears those fields once and throws if it is called again.
 */
package com.valvodex.yszp.pages.couse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.valvodex.yszp.R;

public class Count4ViedoActivity_ViewBinding implements Unbinder {
  private Count4ViedoActivity target;

  @UiThread
  public Count4ViedoActivity_ViewBinding(Count4ViedoActivity target) {
    // The decor view covers the whole window content, so this must run after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Count4ViedoActivity_ViewBinding(Count4ViedoActivity target, View source) {
    this.target = target;

    target.jzplayer = Utils.findRequiredViewAsType(source, R.id.jzplayer, "field 'jzplayer'", JzvdStd.class);
    target.tv_tilte = Utils.findRequiredViewAsType(source, R.id.tv_tilte, "field 'tv_tilte'", TextView.class);
    target.mScrollwebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mScrollwebView'", WebView.class);
    target.rel_root_viedeo = Utils.findRequiredViewAsType(source, R.id.rel_root_viedeo, "field 'rel_root_viedeo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Count4ViedoActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzplayer = null;
    target.tv_tilte = null;
    target.mScrollwebView = null;
    target.rel_root_viedeo = null;
  }
}
