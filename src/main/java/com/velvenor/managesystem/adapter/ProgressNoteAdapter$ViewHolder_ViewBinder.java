/*
 * Butter Knife binder for ProgressNoteAdapter row holders: bind builds the binding object, which
 * fills the holder's annotated fields from the source view through the finder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProgressNoteAdapter$ViewHolder_ViewBinder implements ViewBinder<ProgressNoteAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final ProgressNoteAdapter.ViewHolder target, Object source) {
    return new ProgressNoteAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
