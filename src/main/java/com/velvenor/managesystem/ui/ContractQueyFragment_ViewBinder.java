/*
 * Connects ButterKnife to ContractQueyFragment: bind creates a ContractQueyFragment_ViewBinding,
 * which fills the fragment's annotated view fields from the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractQueyFragment_ViewBinder implements ViewBinder<ContractQueyFragment> {
  @Override
  public Unbinder bind(Finder finder, ContractQueyFragment target, Object source) {
    return new ContractQueyFragment_ViewBinding<>(target, finder, source);
  }
}
