/*
 * Connects ButterKnife to WorkDistributeDetailFrament: bind creates the
 * WorkDistributeDetailFrament_ViewBinding that fills the fragment's annotated views from the
 * source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** @hide */
@SuppressWarnings("ALL")
public final class WorkDistributeDetailFrament_ViewBinder implements ViewBinder<WorkDistributeDetailFrament> {
  @Override
  public Unbinder bind(Finder finder, WorkDistributeDetailFrament target, Object source) {
    // The returned binding doubles as the Unbinder that later clears those views.
    return new WorkDistributeDetailFrament_ViewBinding<>(target, finder, source);
  }
}
