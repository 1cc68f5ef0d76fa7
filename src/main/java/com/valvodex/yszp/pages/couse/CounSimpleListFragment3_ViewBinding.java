/*
 * Looks up the fragment's required RecyclerView by id and assigns it to the target. On unbind it
 * clears that field and drops the target. A second unbind throws IllegalStateException because the
 * target is already null.
 */
package com.valvodex.yszp.pages.couse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvodex.yszp.R;

public class CounSimpleListFragment3_ViewBinding implements Unbinder {
  private CounSimpleListFragment3 target;

  @UiThread
  public CounSimpleListFragment3_ViewBinding(CounSimpleListFragment3 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounSimpleListFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
