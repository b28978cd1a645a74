/*
 * Implements ButterKnife's ViewBinder for WorkprocessConvertFragment by passing the target, finder
 * and source to a new WorkprocessConvertFragment_ViewBinding, which performs the lookups.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkprocessConvertFragment_ViewBinder implements ViewBinder<WorkprocessConvertFragment> {
  @Override
  public Unbinder bind(Finder finder, WorkprocessConvertFragment target, Object source) {
    return new WorkprocessConvertFragment_ViewBinding<>(target, finder, source);
  }
}
