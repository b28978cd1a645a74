/*
 * Supplies ButterKnife with the binder for SeniorExpertAdapter.ViewHolder; each bind call creates
 * a binding that fills the holder's view fields from the source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeniorExpertAdapter$ViewHolder_ViewBinder implements ViewBinder<SeniorExpertAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SeniorExpertAdapter.ViewHolder target, Object source) {
    return new SeniorExpertAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
