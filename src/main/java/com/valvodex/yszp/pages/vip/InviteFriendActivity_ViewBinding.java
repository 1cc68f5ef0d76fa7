/*
 * Binds the six views InviteFriendActivity uses, including its WebView, to its fields by id with a
 * type check; unbind resets them all to null.
 */
package com.valvodex.yszp.pages.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception naming the field.
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.lin_showrubang = Utils.findRequiredViewAsType(source, R.id.lin_showrubang, "field 'lin_showrubang'", LinearLayout.class);
    target.lin_sharemoney = Utils.findRequiredViewAsType(source, R.id.lin_sharemoney, "field 'lin_sharemoney'", LinearLayout.class);
    target.lin_myearn = Utils.findRequiredViewAsType(source, R.id.lin_myearn, "field 'lin_myearn'", LinearLayout.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.web_web = Utils.findRequiredViewAsType(source, R.id.web_web, "field 'web_web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Throws on a second call, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_root = null;
    target.lin_showrubang = null;
    target.lin_sharemoney = null;
    target.lin_myearn = null;
    target.rel_back = null;
    target.web_web = null;
  }
}
