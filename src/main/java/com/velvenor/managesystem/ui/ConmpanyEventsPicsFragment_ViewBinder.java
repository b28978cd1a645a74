/*
 * Creates the view binding for a ConmpanyEventsPicsFragment from the given finder and source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConmpanyEventsPicsFragment_ViewBinder implements ViewBinder<ConmpanyEventsPicsFragment> {
  @Override
  public Unbinder bind(Finder finder, ConmpanyEventsPicsFragment target, Object source) {
    return new ConmpanyEventsPicsFragment_ViewBinding<>(target, finder, source);
  }
}
