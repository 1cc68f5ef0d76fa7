/*
 * Binds SplashActivity's pager, button and three dot views from its layout, and clears them again
 * in unbind. The pager and button are type-checked as ViewPager and TextView, while the dots are
 * plain Views because only their background changes. Any missing id makes the constructor throw
 * IllegalStateException. unbind nulls target first, so a second call throws instead of clearing
 * twice.
 */
package com.valvodex.yszp.pages.mains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mainview_pager, "field 'viewPager'", ViewPager.class);
    target.tv_fellnowon = Utils.findRequiredViewAsType(source, R.id.tv_fellnowon, "field 'tv_fellnowon'", TextView.class);
    target.view_firs = Utils.findRequiredView(source, R.id.view_firs, "field 'view_firs'");
    target.view_sec = Utils.findRequiredView(source, R.id.view_sec, "field 'view_sec'");
    target.view_third = Utils.findRequiredView(source, R.id.view_third, "field 'view_third'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_fellnowon = null;
    target.view_firs = null;
    target.view_sec = null;
    target.view_third = null;
  }
}
