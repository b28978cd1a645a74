/*
 * Binds a WorkAreaAdapter.ViewHolder by creating the binding object that fills its view fields
 * from the source and can later unbind them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkAreaAdapter$ViewHolder_ViewBinder
  implements ViewBinder<WorkAreaAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, WorkAreaAdapter.ViewHolder target, Object source)
  {
    return new WorkAreaAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
