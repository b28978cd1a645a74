/*
 * Supplies ButterKnife with the binder for SeniorExpertListAdapter.ViewHolder; each bind creates a
 * binding that fills the holder's nine view fields from the source view.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeniorExpertListAdapter$ViewHolder_ViewBinder implements ViewBinder<SeniorExpertListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SeniorExpertListAdapter.ViewHolder target, Object source) {
    return new SeniorExpertListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
