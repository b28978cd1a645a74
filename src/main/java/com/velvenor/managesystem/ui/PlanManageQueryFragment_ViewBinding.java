/*
 * Binds and clears the four criteria rows of a PlanManageQueryFragment. The constructor finds each
 * required view by id and type in the given source and stores it on the target. unbind nulls those
 * fields and drops the target, so a second call throws.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlanManageQueryFragment_ViewBinding<T extends PlanManageQueryFragment> implements Unbinder {
  protected T target;

  public PlanManageQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBeginplanStartTime = finder.findRequiredViewAsType(source, R.id.tv_beginplanStartTime, "field 'tvBeginplanStartTime'", SingleLineViewNew.class);
    target.tvEndplanStartTime = finder.findRequiredViewAsType(source, R.id.tv_endplanStartTime, "field 'tvEndplanStartTime'", SingleLineViewNew.class);
    target.tvExcjobno = finder.findRequiredViewAsType(source, R.id.tv_excjobno, "field 'tvExcjobno'", SingleLineViewNew.class);
    target.tvCorjobno = finder.findRequiredViewAsType(source, R.id.tv_corjobno, "field 'tvCorjobno'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBeginplanStartTime = null;
    target.tvEndplanStartTime = null;
    target.tvExcjobno = null;
    target.tvCorjobno = null;

    this.target = null;
  }
}
