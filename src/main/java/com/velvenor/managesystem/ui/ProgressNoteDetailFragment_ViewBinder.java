/*
 * Butter Knife entry point: bind builds a ProgressNoteDetailFragment_ViewBinding, which fills the
 * fragment's view fields from source, and returns it for later unbinding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProgressNoteDetailFragment_ViewBinder
    implements ViewBinder<ProgressNoteDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ProgressNoteDetailFragment target, Object source) {
    return new ProgressNoteDetailFragment_ViewBinding<>(target, finder, source);
  }
}
