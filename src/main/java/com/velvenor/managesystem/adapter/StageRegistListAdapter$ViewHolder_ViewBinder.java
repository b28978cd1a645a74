/*
 * Gives ButterKnife a factory that takes a finder, a StageRegistListAdapter view holder and its
 * source view, and returns a binding for that holder's six text fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StageRegistListAdapter$ViewHolder_ViewBinder implements ViewBinder<StageRegistListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StageRegistListAdapter.ViewHolder target, Object source) {
    return new StageRegistListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
