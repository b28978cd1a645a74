/*
 * Connects ButterKnife's binder lookup for the lease-actual row holder to the binding class that
 * does the work.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeaseActualAdapter$ViewHolder_ViewBinder
  implements ViewBinder<LeaseActualAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, LeaseActualAdapter.ViewHolder target, Object source)
  {
    // Views are looked up right away inside this constructor.
    return new LeaseActualAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
