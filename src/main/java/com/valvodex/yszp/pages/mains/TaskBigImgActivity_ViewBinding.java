/*
 * Binds TaskBigImgActivity's pager and title, and routes clicks on the pager to the activity's
 * onClick through a DebouncingOnClickListener. The pager view is kept in view2131230788 so that
 * unbind can remove that listener after nulling the activity's fields. A missing id throws
 * IllegalStateException while binding, and a second unbind throws because target is already null.
 */
package com.valvodex.yszp.pages.mains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;

public class TaskBigImgActivity_ViewBinding implements Unbinder {
  private TaskBigImgActivity target;

  private View view2131230788;

  @UiThread
  public TaskBigImgActivity_ViewBinding(TaskBigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskBigImgActivity_ViewBinding(final TaskBigImgActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a ViewPager.
    view = Utils.findRequiredView(source, R.id.big_img_vp, "field 'bigImgVp' and method 'onClick'");
    target.bigImgVp = Utils.castView(view, R.id.big_img_vp, "field 'bigImgVp'", ViewPager.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskBigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigImgVp = null;
    target.tv_title = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
