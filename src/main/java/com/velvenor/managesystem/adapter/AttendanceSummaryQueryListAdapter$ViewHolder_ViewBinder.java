/*
 * Entry point for binding AttendanceSummaryQueryListAdapter.ViewHolder: bind passes the finder,
 * holder and source view to a new ViewBinding, which fills the holder's fields and is returned as
 * the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttendanceSummaryQueryListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<AttendanceSummaryQueryListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, AttendanceSummaryQueryListAdapter.ViewHolder target, Object source)
  {
    return new AttendanceSummaryQueryListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
