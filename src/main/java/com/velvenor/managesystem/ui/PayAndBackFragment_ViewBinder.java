/*
 * Serves as ButterKnife's entry for PayAndBackFragment; bind delegates all view lookups to a new
 * PayAndBackFragment_ViewBinding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayAndBackFragment_ViewBinder implements ViewBinder<PayAndBackFragment> {
  @Override
  public Unbinder bind(Finder finder, PayAndBackFragment target, Object source) {
    return new PayAndBackFragment_ViewBinding<>(target, finder, source);
  }
}
