/*
 * Connects ButterKnife's binder lookup for the work query count row holder to the binding class
 * that does the work.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocaleWorkQueryCountAdapter$ViewHolder_ViewBinder
  implements ViewBinder<LocaleWorkQueryCountAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, LocaleWorkQueryCountAdapter.ViewHolder target, Object source)
  {
    // All six view lookups run inside this constructor.
    return new LocaleWorkQueryCountAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
