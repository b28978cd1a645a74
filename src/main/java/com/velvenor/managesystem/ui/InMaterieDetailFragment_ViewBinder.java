/*
 * Lets ButterKnife bind InMaterieDetailFragment: bind returns a new
 * InMaterieDetailFragment_ViewBinding, made from target, finder and source, as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InMaterieDetailFragment_ViewBinder implements ViewBinder<InMaterieDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, InMaterieDetailFragment target, Object source) {
    return new InMaterieDetailFragment_ViewBinding<>(target, finder, source);
  }
}
