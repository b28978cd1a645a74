/*
 * Supplies ButterKnife with a binder that creates a WorkRequestSubDetailFragment_ViewBinding for a
 * fragment and its view source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkRequestSubDetailFragment_ViewBinder implements ViewBinder<WorkRequestSubDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkRequestSubDetailFragment target, Object source) {
    return new WorkRequestSubDetailFragment_ViewBinding<>(target, finder, source);
  }
}
