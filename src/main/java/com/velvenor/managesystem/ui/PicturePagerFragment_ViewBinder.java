/*
 * Gives ButterKnife the binder for PicturePagerFragment: bind creates a
 * PicturePagerFragment_ViewBinding, which fills the fragment's view fields from source and is
 * returned as the Unbinder that later clears them.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PicturePagerFragment_ViewBinder implements ViewBinder<PicturePagerFragment> {
  @Override
  public Unbinder bind(Finder finder, PicturePagerFragment target, Object source) {
    return new PicturePagerFragment_ViewBinding<>(target, finder, source);
  }
}
