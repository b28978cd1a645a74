/*
 * Butter Knife binder for the common-menu row holder: bind creates a binding that fills the icon,
 * badge and title views and can later clear them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideCommonAdapter$ViewHolder_ViewBinder implements ViewBinder<GuideCommonAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GuideCommonAdapter.ViewHolder target, Object source) {
    return new GuideCommonAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
