/*
 * Gives ButterKnife the binding for ProjectLedgerDetailFragment: bind creates a
 * ProjectLedgerDetailFragment_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectLedgerDetailFragment_ViewBinder implements ViewBinder<com.velvenor.managesystem.ui.ProjectLedgerDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, com.velvenor.managesystem.ui.ProjectLedgerDetailFragment target, Object source) {
    return new ProjectLedgerDetailFragment_ViewBinding<>(target, finder, source);
  }
}
