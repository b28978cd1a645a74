/*
 * Gives ButterKnife its entry point for binding a MonitorCenterFragment's views, by creating a
 * MonitorCenterFragment_ViewBinding for the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonitorCenterFragment_ViewBinder implements ViewBinder<MonitorCenterFragment> {
  @Override
  public Unbinder bind(Finder finder, MonitorCenterFragment target, Object source) {
    return new MonitorCenterFragment_ViewBinding<>(target, finder, source);
  }
}
