/*
 * Fills the three SingleLineViewNew fields of a DelegateTaskQueryFragment by id from a view
 * source, passing each field's description for the lookup's error message. unbind nulls those
 * fields and the held target. A second unbind therefore finds no target and throws
 * IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class DelegateTaskQueryFragment_ViewBinding<T extends DelegateTaskQueryFragment> implements Unbinder {
  protected T target;

  public DelegateTaskQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'slvStartTime'", SingleLineViewNew.class);
    target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'slvEndTime'", SingleLineViewNew.class);
    target.slvExecutor = finder.findRequiredViewAsType(source, R.id.slv_executor, "field 'slvExecutor'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvStartTime = null;
    target.slvEndTime = null;
    target.slvExecutor = null;

    this.target = null;
  }
}
