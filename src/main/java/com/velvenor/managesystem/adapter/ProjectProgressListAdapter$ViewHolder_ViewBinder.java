/*
 * Supplies Butter Knife with the binder for the project-progress row holder: bind creates a
 * ProjectProgressListAdapter$ViewHolder_ViewBinding, which performs the lookups, and returns it as
 * the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectProgressListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectProgressListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectProgressListAdapter.ViewHolder target, Object source) {
    return new ProjectProgressListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
