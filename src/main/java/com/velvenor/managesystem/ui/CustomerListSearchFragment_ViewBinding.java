/*
 * Fills the four annotated rows of CustomerListSearchFragment from a view source and clears them
 * again on unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerListSearchFragment_ViewBinding<T extends CustomerListSearchFragment> implements Unbinder {
  protected T target;

  public CustomerListSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing or mistyped view fails here with the quoted field name
    // instead of leaving the field null.
    target.etCustomerName = finder.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", SingleLineViewNew.class);
    target.tvCustomerCharge = finder.findRequiredViewAsType(source, R.id.tv_customerCharge, "field 'tvCustomerCharge'", SingleLineViewNew.class);
    target.tvCustomerStage = finder.findRequiredViewAsType(source, R.id.tv_customerStage, "field 'tvCustomerStage'", SingleLineViewNew.class);
    target.slvCustomerKind = finder.findRequiredViewAsType(source, R.id.slv_customerKind, "field 'slvCustomerKind'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCustomerName = null;
    target.tvCustomerCharge = null;
    target.tvCustomerStage = null;
    target.slvCustomerKind = null;

    // Dropping the target makes a second unbind detectable and releases the fragment reference.
    this.target = null;
  }
}
