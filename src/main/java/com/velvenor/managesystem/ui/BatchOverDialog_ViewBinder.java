/*
 * Lets ButterKnife bind BatchOverDialog: bind builds a BatchOverDialog_ViewBinding that assigns
 * the dialog's annotated view fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatchOverDialog_ViewBinder implements ViewBinder<BatchOverDialog> {
  @Override
  public Unbinder bind(final Finder finder, final BatchOverDialog target, Object source) {
    return new BatchOverDialog_ViewBinding<>(target, finder, source);
  }
}
