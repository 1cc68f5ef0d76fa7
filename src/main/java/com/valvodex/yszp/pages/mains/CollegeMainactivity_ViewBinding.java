/*
 * Connects the view fields of CollegeMainactivity to the views with the matching resource ids, and
 * later clears them. One constructor searches the activity window's decor view; the other searches
 * under a given root view. Each required lookup fails with an exception naming the field when the
 * view is missing or has the wrong type. unbind nulls every field once and throws if it is called
 * again.
 */
package com.valvodex.yszp.pages.mains;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;
import com.valvodex.yszp.widgets.NoScrollViewPager;

public class CollegeMainactivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings have already been cleared.
   */
  private CollegeMainactivity target;

  @UiThread
  public CollegeMainactivity_ViewBinding(CollegeMainactivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeMainactivity_ViewBinding(CollegeMainactivity target, View source) {
    this.target = target;

    // Fields are bound in the order written, so the first missing id aborts construction and
    // leaves later fields unset.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.relHome = Utils.findRequiredViewAsType(source, R.id.rel_home, "field 'relHome'", RelativeLayout.class);
    target.imgCollege = Utils.findRequiredViewAsType(source, R.id.img_college, "field 'imgCollege'", ImageView.class);
    target.tvCollege = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'tvCollege'", TextView.class);
    target.relCollege = Utils.findRequiredViewAsType(source, R.id.rel_college, "field 'relCollege'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMainNoticePoint = Utils.findRequiredViewAsType(source, R.id.tv_main_no_tice_point, "field 'tvMainNoticePoint'", TextView.class);
    target.relMessage = Utils.findRequiredViewAsType(source, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
    target.relMe = Utils.findRequiredViewAsType(source, R.id.rel_me, "field 'relMe'", RelativeLayout.class);
    target.linBottomContains = Utils.findRequiredViewAsType(source, R.id.lin_bottom_contains, "field 'linBottomContains'", LinearLayout.class);
    target.imgWaiting = Utils.findRequiredViewAsType(source, R.id.img_waiting, "field 'imgWaiting'", ImageView.class);
    target.relNewhandShow1 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show1, "field 'relNewhandShow1'", RelativeLayout.class);
    target.relNewhandShow2 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show2, "field 'relNewhandShow2'", RelativeLayout.class);
    target.relNewhandShow3 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show3, "field 'relNewhandShow3'", RelativeLayout.class);
    target.relNewhandShow4 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show4, "field 'relNewhandShow4'", RelativeLayout.class);
    target.relNewhandShow5 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show5, "field 'relNewhandShow5'", RelativeLayout.class);
    target.imgShaixuanzhiwei = Utils.findRequiredViewAsType(source, R.id.img_shaixuanzhiwei, "field 'imgShaixuanzhiwei'", ImageView.class);
    target.relNewhandShow6 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show6, "field 'relNewhandShow6'", RelativeLayout.class);
    target.relNewhandShow7 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show7, "field 'relNewhandShow7'", RelativeLayout.class);
    target.imgSeekerMain = Utils.findRequiredViewAsType(source, R.id.img_seeker_main, "field 'imgSeekerMain'", ImageView.class);
    target.relNewhandShow8 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show8, "field 'relNewhandShow8'", RelativeLayout.class);
    target.relNewhandShow9 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show9, "field 'relNewhandShow9'", RelativeLayout.class);
    target.relNewhandShow10 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show10, "field 'relNewhandShow10'", RelativeLayout.class);
    target.relNewhandShow11 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show11, "field 'relNewhandShow11'", RelativeLayout.class);
    target.imgCollegrInfo = Utils.findRequiredViewAsType(source, R.id.img_collegr_info, "field 'imgCollegrInfo'", ImageView.class);
    target.relNewhandShow12 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show12, "field 'relNewhandShow12'", RelativeLayout.class);
    target.relNewhandShow13 = Utils.findRequiredViewAsType(source, R.id.rel_new_hand_show13, "field 'relNewhandShow13'", RelativeLayout.class);
    // The view_bg field is declared as a plain View, so it is found without a type check.
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeMainactivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the check above even if
    // clearing a field fails.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the views can be
    // garbage collected.
    target.viewPager = null;
    target.imgHome = null;
    target.relHome = null;
    target.imgCollege = null;
    target.tvCollege = null;
    target.relCollege = null;
    target.tvMessage = null;
    target.tvMainNoticePoint = null;
    target.relMessage = null;
    target.relMe = null;
    target.linBottomContains = null;
    target.imgWaiting = null;
    target.relNewhandShow1 = null;
    target.relNewhandShow2 = null;
    target.relNewhandShow3 = null;
    target.relNewhandShow4 = null;
    target.relNewhandShow5 = null;
    target.imgShaixuanzhiwei = null;
    target.relNewhandShow6 = null;
    target.relNewhandShow7 = null;
    target.imgSeekerMain = null;
    target.relNewhandShow8 = null;
    target.relNewhandShow9 = null;
    target.relNewhandShow10 = null;
    target.relNewhandShow11 = null;
    target.imgCollegrInfo = null;
    target.relNewhandShow12 = null;
    target.relNewhandShow13 = null;
    target.view_bg = null;
  }
}
