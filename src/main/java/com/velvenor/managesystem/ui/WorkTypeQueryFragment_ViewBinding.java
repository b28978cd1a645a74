/*
 * Looks up the two SingleLineViewNew rows of WorkTypeQueryFragment by id and stores them in its
 * fields, then sets those fields back to null on unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkTypeQueryFragment_ViewBinding<T extends WorkTypeQueryFragment> implements Unbinder {
  protected T target;

  public WorkTypeQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.mSlvName = finder.findRequiredViewAsType(source, R.id.slv_name, "field 'mSlvName'", SingleLineViewNew.class);
    target.mSlvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'mSlvRemark'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvName = null;
    target.mSlvRemark = null;

    this.target = null;
  }
}
