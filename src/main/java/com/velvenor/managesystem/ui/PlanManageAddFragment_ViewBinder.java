/*
 * Butter Knife's entry point for PlanManageAddFragment. bind hands the fragment, finder and source
 * to a new PlanManageAddFragment_ViewBinding, which does the view lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PlanManageAddFragment_ViewBinder implements ViewBinder<PlanManageAddFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanManageAddFragment target, Object source) {
    return new PlanManageAddFragment_ViewBinding<>(target, finder, source);
  }
}
