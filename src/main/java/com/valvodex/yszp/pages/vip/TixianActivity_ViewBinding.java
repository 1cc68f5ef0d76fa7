/*
 * Butter Knife view binding for TixianActivity. The constructor looks up each bound view id in the
 * given root and assigns it to the matching activity field; unbind nulls those fields again.
 * Utils.findRequiredViewAsType throws when an id is missing or has the wrong type, naming the
 * field in the message.
 */
package com.valvodex.yszp.pages.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.BaseHead;

public class TixianActivity_ViewBinding implements Unbinder {
  private TixianActivity target;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // Uses the window's decor view as the root, so it has to run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.base_head = Utils.findRequiredViewAsType(source, R.id.base_head, "field 'base_head'", BaseHead.class);
    target.tv_btn_post = Utils.findRequiredViewAsType(source, R.id.tv_btn_post, "field 'tv_btn_post'", TextView.class);
    target.edit_input_money = Utils.findRequiredViewAsType(source, R.id.edit_input_money, "field 'edit_input_money'", EditText.class);
    target.rel_showhint = Utils.findRequiredViewAsType(source, R.id.rel_showhint, "field 'rel_showhint'", RelativeLayout.class);
    target.tv_txt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tv_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field that the constructor assigned.
    target.rel_root = null;
    target.tv_price = null;
    target.base_head = null;
    target.tv_btn_post = null;
    target.edit_input_money = null;
    target.rel_showhint = null;
    target.tv_txt = null;
  }
}
