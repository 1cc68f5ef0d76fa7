/*
 * Assigns SelectroleActivity's nine view fields from views looked up by id, either under the
 * activity's window decor view or under a given root, and sets them back to null on unbind. Every
 * lookup requires the id to exist with the matching type, so a layout missing one fails when the
 * binding is built, naming the field. A binding can be unbound only once.
 */
package com.valvodex.yszp.pages.others;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.BaseHead;

public class SelectroleActivity_ViewBinding implements Unbinder {
  private SelectroleActivity target;

  @UiThread
  public SelectroleActivity_ViewBinding(SelectroleActivity target) {
    // The decor view covers the whole window, so this must run after the content view is set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectroleActivity_ViewBinding(SelectroleActivity target, View source) {
    this.target = target;

    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.baseHead = Utils.findRequiredViewAsType(source, R.id.base_head, "field 'baseHead'", BaseHead.class);
    target.imgFindjobUnselect = Utils.findRequiredViewAsType(source, R.id.img_findjob_unselect, "field 'imgFindjobUnselect'", ImageView.class);
    target.imgFindjobSelect = Utils.findRequiredViewAsType(source, R.id.img_findjob_select, "field 'imgFindjobSelect'", ImageView.class);
    target.relSelectFindjob = Utils.findRequiredViewAsType(source, R.id.rel_select_findjob, "field 'relSelectFindjob'", RelativeLayout.class);
    target.imgRecruitUnselect = Utils.findRequiredViewAsType(source, R.id.img_recruit_unselect, "field 'imgRecruitUnselect'", ImageView.class);
    target.imgRecruitSelect = Utils.findRequiredViewAsType(source, R.id.img_recruit_select, "field 'imgRecruitSelect'", ImageView.class);
    target.relSelectRcruit = Utils.findRequiredViewAsType(source, R.id.rel_select_rcruit, "field 'relSelectRcruit'", RelativeLayout.class);
    target.tvSelectOk = Utils.findRequiredViewAsType(source, R.id.tv_select_ok, "field 'tvSelectOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectroleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which makes the check above trip on any repeat
    // call.
    this.target = null;

    target.rel_root = null;
    target.baseHead = null;
    target.imgFindjobUnselect = null;
    target.imgFindjobSelect = null;
    target.relSelectFindjob = null;
    target.imgRecruitUnselect = null;
    target.imgRecruitSelect = null;
    target.relSelectRcruit = null;
    target.tvSelectOk = null;
  }
}
