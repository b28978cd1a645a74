/*
 * Gives ButterKnife a factory that takes a finder, a StageDefinePropertyListAdapter view holder
 * and its source view, and returns a binding that fills that holder's six text fields.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StageDefinePropertyListAdapter$ViewHolder_ViewBinder implements ViewBinder<StageDefinePropertyListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StageDefinePropertyListAdapter.ViewHolder target, Object source) {
    return new StageDefinePropertyListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
