/*
 * Supplies the binding that fills the nine view fields of a department row holder from its row
 * view.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerDepartmentAdapter$ViewHolder_ViewBinder implements ViewBinder<CustomerDepartmentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CustomerDepartmentAdapter.ViewHolder target, Object source) {
    // Each bind builds a fresh binding that keeps the holder so unbind can release its views.
    return new CustomerDepartmentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
