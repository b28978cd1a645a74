/*
 * Creates the binding for NewAttendanceDetailFragment; bind only constructs a
 * NewAttendanceDetailFragment_ViewBinding, which performs every view lookup.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewAttendanceDetailFragment_ViewBinder implements ViewBinder<NewAttendanceDetailFragment>
{
  @Override
  public Unbinder bind(Finder finder, NewAttendanceDetailFragment target, Object source)
  {
    return new NewAttendanceDetailFragment_ViewBinding<>(target, finder, source);
  }
}
