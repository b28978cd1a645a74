/*
 * Fills GuideSecondFragment's loading bar, grid and frame fields from the inflated root, and
 * unbind sets them back to null.
 */
package com.velvenor.managesystem.ui;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.base.MyGridView;
import com.velvenor.managesystem.zhibaoyun.R;

public class GuideSecondFragment_ViewBinding<T extends GuideSecondFragment> implements Unbinder {
  protected T target;

  public GuideSecondFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes binding fail here.
    target.llLoading = finder.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.gv = finder.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    target.flLayout = finder.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLoading = null;
    target.gv = null;
    target.flLayout = null;

    this.target = null;
  }
}
