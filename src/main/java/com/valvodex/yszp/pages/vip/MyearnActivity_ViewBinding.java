/*
 * Binds the twelve views MyearnActivity uses, from its layout root and title bar to the ViewPager
 * and DynamicPagerIndicator, into the activity's fields by id with a type check; unbind resets
 * them all to null. Construction needs the activity's content view to be in place, and unbind may
 * run only once.
 */
package com.valvodex.yszp.pages.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.valvodex.yszp.R;

public class MyearnActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private MyearnActivity target;

  @UiThread
  public MyearnActivity_ViewBinding(MyearnActivity target) {
    // Uses the window's decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyearnActivity_ViewBinding(MyearnActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent or the view has a different
    // class.
    target.lin_root = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'lin_root'", LinearLayout.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    target.tv_mid_title = Utils.findRequiredViewAsType(source, R.id.tv_mid_title, "field 'tv_mid_title'", TextView.class);
    target.rel_rightimg = Utils.findRequiredViewAsType(source, R.id.rel_rightimg, "field 'rel_rightimg'", RelativeLayout.class);
    target.tv_earn_money = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tv_earn_money'", TextView.class);
    target.tv_earn_todaymoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_todaymoney, "field 'tv_earn_todaymoney'", TextView.class);
    target.tv_earn_totalmoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_totalmoney, "field 'tv_earn_totalmoney'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_tixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tv_tixian'", TextView.class);
    target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    // The indicator comes from an external library, so the layout must use that exact class for
    // this id.
    target.dynamic_pager_indicator2 = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator2, "field 'dynamic_pager_indicator2'", DynamicPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyearnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the activity.
    this.target = null;

    // Resets every field bound above; keep both lists matching when a view is added.
    target.lin_root = null;
    target.rel_root = null;
    target.img_left = null;
    target.tv_mid_title = null;
    target.rel_rightimg = null;
    target.tv_earn_money = null;
    target.tv_earn_todaymoney = null;
    target.tv_earn_totalmoney = null;
    target.viewpager = null;
    target.tv_tixian = null;
    target.rel_back = null;
    target.dynamic_pager_indicator2 = null;
  }
}
