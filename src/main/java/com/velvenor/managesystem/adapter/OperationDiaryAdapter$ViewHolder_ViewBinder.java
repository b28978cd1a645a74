/*
 * Creates the binding for an OperationDiaryAdapter row holder: bind hands the finder, holder and
 * source view to a new ViewBinding, which it returns as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OperationDiaryAdapter$ViewHolder_ViewBinder implements ViewBinder<OperationDiaryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OperationDiaryAdapter.ViewHolder target, Object source) {
    return new OperationDiaryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
