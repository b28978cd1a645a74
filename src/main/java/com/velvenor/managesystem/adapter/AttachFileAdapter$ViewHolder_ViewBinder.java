/*
 * Connects ButterKnife to AttachFileAdapter.ViewHolder: bind returns a new ViewBinding, which
 * fills the holder's views from source and later releases them.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttachFileAdapter$ViewHolder_ViewBinder implements ViewBinder<AttachFileAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AttachFileAdapter.ViewHolder target, Object source) {
    return new AttachFileAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
