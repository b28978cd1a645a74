/*
 * Looks up the four SingleLineViewNew rows of CustomerProblemQueryFragment by id in the given
 * source, assigns them to its fields, and sets them to null again on unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemQueryFragment_ViewBinding<T extends CustomerProblemQueryFragment>
    implements Unbinder {
  protected T target;

  public CustomerProblemQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view has
    // another type. The data-status field is bound to tv_titleRight.
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tvDataStatus'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
    target.tvCustomerName = finder.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tvCustomerName'", SingleLineViewNew.class);
    target.tvContractName = finder.findRequiredViewAsType(source, R.id.tv_contractName, "field 'tvContractName'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDataStatus = null;
    target.tvRegDate = null;
    target.tvCustomerName = null;
    target.tvContractName = null;

    this.target = null;
  }
}
