/*
 * Lets ButterKnife bind MonthAttendanceRealtimeDetailFragment. bind hands target, finder and
 * source to a new MonthAttendanceRealtimeDetailFragment_ViewBinding and returns it as the
 * Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthAttendanceRealtimeDetailFragment_ViewBinder implements ViewBinder<MonthAttendanceRealtimeDetailFragment> {
  @Override public Unbinder bind(Finder finder, MonthAttendanceRealtimeDetailFragment target, Object source) {
    return new MonthAttendanceRealtimeDetailFragment_ViewBinding<>(target, finder, source);
  }
}
