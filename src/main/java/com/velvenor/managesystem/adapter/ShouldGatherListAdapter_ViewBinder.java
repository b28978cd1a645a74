/*
 * Supplies ButterKnife with the binder for ShouldGatherListAdapter itself; bind creates a binding
 * for its annotated field from the finder and source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShouldGatherListAdapter_ViewBinder implements ViewBinder<ShouldGatherListAdapter> {
  @Override
  public Unbinder bind(Finder finder, ShouldGatherListAdapter target, Object source) {
    return new ShouldGatherListAdapter_ViewBinding<>(target, finder, source);
  }
}
