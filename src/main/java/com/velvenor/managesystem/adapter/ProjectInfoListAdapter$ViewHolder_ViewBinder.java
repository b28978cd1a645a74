/*
 * Supplies Butter Knife with the binder for the project-info row holder: bind builds a
 * ProjectInfoListAdapter$ViewHolder_ViewBinding, whose constructor does every view lookup, and
 * returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectInfoListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectInfoListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectInfoListAdapter.ViewHolder target, Object source) {
    return new ProjectInfoListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
