/*
 * Looks up nineteen views by id in the EmpVipActivity layout and stores each one in the matching
 * field of the activity, checking its type. unbind later sets the same fields to null so the
 * activity no longer holds them. The binding must be built after the activity's content view
 * exists, because every lookup searches the window's decor view. unbind may run only once.
 */
package com.valvodex.yszp.pages.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.MutiColorTextView;

public class EmpVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private EmpVipActivity target;

  @UiThread
  public EmpVipActivity_ViewBinding(EmpVipActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present somewhere
    // in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpVipActivity_ViewBinding(EmpVipActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given class, so the layout and the field types must stay in step.
    target.lin_root = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'lin_root'", LinearLayout.class);
    target.tv_mid_title = Utils.findRequiredViewAsType(source, R.id.tv_mid_title, "field 'tv_mid_title'", TextView.class);
    target.rel_rightimg = Utils.findRequiredViewAsType(source, R.id.rel_rightimg, "field 'rel_rightimg'", RelativeLayout.class);
    target.lin_show_about_vip = Utils.findRequiredViewAsType(source, R.id.lin_show_about_vip, "field 'lin_show_about_vip'", LinearLayout.class);
    target.rel_invite_friend2 = Utils.findRequiredViewAsType(source, R.id.rel_invite_friend2, "field 'rel_invite_friend2'", RelativeLayout.class);
    target.rel_invite_friend = Utils.findRequiredViewAsType(source, R.id.rel_invite_friend, "field 'rel_invite_friend'", RelativeLayout.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    target.rel_bottom_nopay = Utils.findRequiredViewAsType(source, R.id.rel_bottom_nopay, "field 'rel_bottom_nopay'", RelativeLayout.class);
    target.lin_bottom_haspayed1 = Utils.findRequiredViewAsType(source, R.id.lin_bottom_haspayed1, "field 'lin_bottom_haspayed1'", LinearLayout.class);
    target.lin_bottom_haspayed2 = Utils.findRequiredViewAsType(source, R.id.lin_bottom_haspayed2, "field 'lin_bottom_haspayed2'", LinearLayout.class);
    target.tv_money_continue = Utils.findRequiredViewAsType(source, R.id.tv_money_continue, "field 'tv_money_continue'", TextView.class);
    target.tv_post_job = Utils.findRequiredViewAsType(source, R.id.tv_post_job, "field 'tv_post_job'", TextView.class);
    target.tv_resum_num = Utils.findRequiredViewAsType(source, R.id.tv_resum_num, "field 'tv_resum_num'", TextView.class);
    target.tv_invite_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tv_invite_num'", TextView.class);
    target.tv_mailing_num = Utils.findRequiredViewAsType(source, R.id.tv_mailing_num, "field 'tv_mailing_num'", TextView.class);
    target.tv_showisvip = Utils.findRequiredViewAsType(source, R.id.tv_showisvip, "field 'tv_showisvip'", TextView.class);
    target.lin_zixun = Utils.findRequiredViewAsType(source, R.id.lin_zixun, "field 'lin_zixun'", LinearLayout.class);
    // This field is bound as the app's own MutiColorTextView, so the layout element with id
    // tv_pricetitle must be that widget and not a plain TextView.
    target.tv_pricetitle = Utils.findRequiredViewAsType(source, R.id.tv_pricetitle, "field 'tv_pricetitle'", MutiColorTextView.class);
    target.tv_viptipshint = Utils.findRequiredViewAsType(source, R.id.tv_viptipshint, "field 'tv_viptipshint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpVipActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding drops its own reference to the activity.
    this.target = null;

    // Each field bound in the constructor is reset here; a field added above needs a matching line
    // here.
    target.lin_root = null;
    target.tv_mid_title = null;
    target.rel_rightimg = null;
    target.lin_show_about_vip = null;
    target.rel_invite_friend2 = null;
    target.rel_invite_friend = null;
    target.rel_back = null;
    target.rel_bottom_nopay = null;
    target.lin_bottom_haspayed1 = null;
    target.lin_bottom_haspayed2 = null;
    target.tv_money_continue = null;
    target.tv_post_job = null;
    target.tv_resum_num = null;
    target.tv_invite_num = null;
    target.tv_mailing_num = null;
    target.tv_showisvip = null;
    target.lin_zixun = null;
    target.tv_pricetitle = null;
    target.tv_viptipshint = null;
  }
}
