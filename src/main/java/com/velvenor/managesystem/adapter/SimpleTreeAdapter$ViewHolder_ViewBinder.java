/*
 * Gives ButterKnife a factory that takes a finder, a SimpleTreeAdapter view holder and its source
 * view, and returns a binding that fills the holder's view fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleTreeAdapter$ViewHolder_ViewBinder implements ViewBinder<SimpleTreeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SimpleTreeAdapter.ViewHolder target, Object source) {
    return new SimpleTreeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
