/*
 * Lets ButterKnife bind an OperationSubLogUpdateFragment by creating its ViewBinding from the
 * given finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OperationSubLogUpdateFragment_ViewBinder
    implements ViewBinder<OperationSubLogUpdateFragment> {
  @Override
  public Unbinder bind(Finder finder, OperationSubLogUpdateFragment target, Object source) {
    return new OperationSubLogUpdateFragment_ViewBinding<>(target, finder, source);
  }
}
