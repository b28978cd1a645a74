/*
 * Hands ButterKnife a ReceiptDetailFragment_ViewBinding for the target, which binds its nine line
 * fields and returns the Unbinder that clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptDetailFragment_ViewBinder implements ViewBinder<ReceiptDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ReceiptDetailFragment target, Object source) {
    return new ReceiptDetailFragment_ViewBinding<>(target, finder, source);
  }
}
