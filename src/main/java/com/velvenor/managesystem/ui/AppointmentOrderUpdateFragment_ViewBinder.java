/*
 * Passes ButterKnife's bind call for the fragment to a new
 * AppointmentOrderUpdateFragment_ViewBinding, which fills the fragment's view fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentOrderUpdateFragment_ViewBinder implements ViewBinder<AppointmentOrderUpdateFragment> {
  @Override
  public Unbinder bind(Finder finder, AppointmentOrderUpdateFragment target, Object source) {
    return new AppointmentOrderUpdateFragment_ViewBinding<>(target, finder, source);
  }
}
