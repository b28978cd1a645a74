/*
 * Entry point for ButterKnife binding of CustomerBillDetailFragment. bind creates a
 * CustomerBillDetailFragment_ViewBinding that fills the fragment's view fields from the given
 * source and can clear them later.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerBillDetailFragment_ViewBinder implements ViewBinder<CustomerBillDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomerBillDetailFragment target, Object source) {
    return new CustomerBillDetailFragment_ViewBinding<>(target, finder, source);
  }
}
