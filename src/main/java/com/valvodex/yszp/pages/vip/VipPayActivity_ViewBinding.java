/*
 * Butter Knife view binding for VipPayActivity. The constructor finds each bound view id under the
 * given root and assigns it to the activity field of the same name, and unbind sets those fields
 * back to null. Utils.findRequiredViewAsType throws when an id is absent or the view has another
 * type, so a layout lacking any of these ids fails at bind time rather than later.
 */
package com.valvodex.yszp.pages.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.BaseHead;

public class VipPayActivity_ViewBinding implements Unbinder {
  private VipPayActivity target;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // The decor view is used as the search root, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target, View source) {
    this.target = target;

    // Each lookup's description string names the field for the exception message.
    target.lin_root = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'lin_root'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edit_input_invite_code = Utils.findRequiredViewAsType(source, R.id.edit_input_invite_code, "field 'edit_input_invite_code'", EditText.class);
    target.tv_btn_post = Utils.findRequiredViewAsType(source, R.id.tv_btn_post, "field 'tv_btn_post'", TextView.class);
    target.rel_selewx = Utils.findRequiredViewAsType(source, R.id.rel_selewx, "field 'rel_selewx'", RelativeLayout.class);
    target.img_righticon_wx = Utils.findRequiredViewAsType(source, R.id.img_righticon_wx, "field 'img_righticon_wx'", ImageView.class);
    target.img_righticon_zf = Utils.findRequiredViewAsType(source, R.id.img_righticon_zf, "field 'img_righticon_zf'", ImageView.class);
    target.rel_selezhifubao = Utils.findRequiredViewAsType(source, R.id.rel_selezhifubao, "field 'rel_selezhifubao'", RelativeLayout.class);
    target.base_head = Utils.findRequiredViewAsType(source, R.id.base_head, "field 'base_head'", BaseHead.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayActivity target = this.target;
    // Allows exactly one unbind; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer holds the activity.
    this.target = null;

    // Mirrors the constructor, nulling each of the ten fields it assigned.
    target.lin_root = null;
    target.tv_price = null;
    target.tv_title = null;
    target.edit_input_invite_code = null;
    target.tv_btn_post = null;
    target.rel_selewx = null;
    target.img_righticon_wx = null;
    target.img_righticon_zf = null;
    target.rel_selezhifubao = null;
    target.base_head = null;
  }
}
