/*
 * Links FittingUsedDatailFragment to ButterKnife by creating a view binding for each bind call.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FittingUsedDatailFragment_ViewBinder implements ViewBinder<FittingUsedDatailFragment> {

  @Override
  public Unbinder bind(Finder finder, FittingUsedDatailFragment target, Object source) {
    return new FittingUsedDatailFragment_ViewBinding<>(target, finder, source);
  }
}
