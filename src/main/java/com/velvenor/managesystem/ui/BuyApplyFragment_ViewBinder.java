/*
 * Gives ButterKnife a BuyApplyFragment_ViewBinding that fills the fragment's view fields from the
 * given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyApplyFragment_ViewBinder implements ViewBinder<BuyApplyFragment> {
  @Override
  public Unbinder bind(Finder finder, BuyApplyFragment target, Object source) {
    return new BuyApplyFragment_ViewBinding<>(target, finder, source);
  }
}
