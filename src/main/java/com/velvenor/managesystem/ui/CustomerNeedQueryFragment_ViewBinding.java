/*
 * Looks up the four SingleLineView rows of CustomerNeedQueryFragment by id when constructed and
 * assigns them to its fields. unbind clears those fields again. The binding holds its target only
 * until unbind, which can succeed only once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerNeedQueryFragment_ViewBinding<T extends CustomerNeedQueryFragment> implements Unbinder {
  protected T target;

  public CustomerNeedQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvCustomerName = finder.findRequiredViewAsType(source, R.id.slv_customerName, "field 'slvCustomerName'", SingleLineView.class);
    target.slvCustomerNeed = finder.findRequiredViewAsType(source, R.id.slv_customerNeed, "field 'slvCustomerNeed'", SingleLineView.class);
    target.slvContactDate = finder.findRequiredViewAsType(source, R.id.slv_contactDate, "field 'slvContactDate'", SingleLineView.class);
    target.slvCustomerState = finder.findRequiredViewAsType(source, R.id.slv_customerState, "field 'slvCustomerState'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvCustomerName = null;
    target.slvCustomerNeed = null;
    target.slvContactDate = null;
    target.slvCustomerState = null;

    this.target = null;
  }
}
