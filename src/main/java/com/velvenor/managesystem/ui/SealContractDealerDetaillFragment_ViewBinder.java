package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the view bindings for SealContractDealerDetaillFragment.
 */
public final class SealContractDealerDetaillFragment_ViewBinder implements ViewBinder<SealContractDealerDetaillFragment> {
  @Override
  public Unbinder bind(Finder finder, SealContractDealerDetaillFragment target, Object source) {
    return new SealContractDealerDetaillFragment_ViewBinding<>(target, finder, source);
  }
}
