/*
 * Supplies Butter Knife with the binder for the project-ledger row holder: bind creates a
 * ProjectLedgerListAdapter$ViewHolder_ViewBinding, which does the lookups, and returns it as the
 * Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectLedgerListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectLedgerListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectLedgerListAdapter.ViewHolder target, Object source) {
    return new ProjectLedgerListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
