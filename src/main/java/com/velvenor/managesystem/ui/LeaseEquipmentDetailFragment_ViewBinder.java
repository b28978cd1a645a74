/*
 * Gives ButterKnife a binder for LeaseEquipmentDetailFragment: bind creates a
 * LeaseEquipmentDetailFragment_ViewBinding, which fills the fragment's view fields, and returns it
 * as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseEquipmentDetailFragment_ViewBinder implements ViewBinder<LeaseEquipmentDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LeaseEquipmentDetailFragment target, Object source) {
    return new LeaseEquipmentDetailFragment_ViewBinding<>(target, finder, source);
  }
}
