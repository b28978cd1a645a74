/*
 * Connects ButterKnife's binder lookup for the lease-equipment row holder to the binding class
 * that does the work.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseEquipmentAdapter$ViewHolder_ViewBinder
  implements ViewBinder<LeaseEquipmentAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, LeaseEquipmentAdapter.ViewHolder target, Object source)
  {
    // All view lookups run inside this constructor.
    return new LeaseEquipmentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
