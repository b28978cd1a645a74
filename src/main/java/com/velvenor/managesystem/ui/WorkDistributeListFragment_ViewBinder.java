/*
 * Connects ButterKnife to WorkDistributeListFragment: bind gives the fragment, finder and source
 * to a new WorkDistributeListFragment_ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** @hide */
@SuppressWarnings("ALL")
public final class WorkDistributeListFragment_ViewBinder implements ViewBinder<WorkDistributeListFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkDistributeListFragment target, Object source) {
    return new WorkDistributeListFragment_ViewBinding<>(target, finder, source);
  }
}
