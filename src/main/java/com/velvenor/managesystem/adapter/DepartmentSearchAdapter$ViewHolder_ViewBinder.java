/*
 * Connects the view-binding library to DepartmentSearchAdapter.ViewHolder. bind returns a new
 * ViewBinding for the holder, and that binding serves as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DepartmentSearchAdapter$ViewHolder_ViewBinder
    implements ViewBinder<DepartmentSearchAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DepartmentSearchAdapter.ViewHolder target, Object source) {
    return new DepartmentSearchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
