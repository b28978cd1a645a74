/*
 * Creates the binding that fills WorkDetailListFragment's header view fields from the given
 * source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkDetailListFragment_ViewBinder implements ViewBinder<WorkDetailListFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkDetailListFragment target, Object source) {
    return new WorkDetailListFragment_ViewBinding<>(target, finder, source);
  }
}
