/*
 * Creates the binding for a MyPlanProgressListAdapter row holder: bind passes the finder, holder
 * and source view to a new ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPlanProgressListAdapter$ViewHolder_ViewBinder implements ViewBinder<MyPlanProgressListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyPlanProgressListAdapter.ViewHolder target, Object source) {
    return new MyPlanProgressListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
