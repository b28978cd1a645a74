/*
 * Creates the binding for a LeaseEquipmentUpdateFragment by passing target, finder and source to
 * LeaseEquipmentUpdateFragment_ViewBinding, whose constructor performs every lookup.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseEquipmentUpdateFragment_ViewBinder implements ViewBinder<LeaseEquipmentUpdateFragment> {
  @Override
  public Unbinder bind(Finder finder, final LeaseEquipmentUpdateFragment target, Object source) {
    return new LeaseEquipmentUpdateFragment_ViewBinding<>(target, finder, source);
  }
}
