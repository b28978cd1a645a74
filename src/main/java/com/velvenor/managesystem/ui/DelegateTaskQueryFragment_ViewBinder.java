/*
 * Links ButterKnife to DelegateTaskQueryFragment. bind hands the target and view source to
 * DelegateTaskQueryFragment_ViewBinding, whose constructor does the lookups and which is returned
 * as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DelegateTaskQueryFragment_ViewBinder implements ViewBinder<DelegateTaskQueryFragment> {
  @Override public Unbinder bind(Finder finder, DelegateTaskQueryFragment target, Object source) {
    return new DelegateTaskQueryFragment_ViewBinding<>(target, finder, source);
  }
}
