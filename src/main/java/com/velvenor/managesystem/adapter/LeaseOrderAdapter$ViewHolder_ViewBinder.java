/*
 * Connects ButterKnife's binder lookup for the lease-order row holder to the binding class that
 * does the work.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseOrderAdapter$ViewHolder_ViewBinder
  implements ViewBinder<LeaseOrderAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, LeaseOrderAdapter.ViewHolder target, Object source)
  {
    // View lookups run at once in this constructor.
    return new LeaseOrderAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
