/*
 * ButterKnife calls this factory for the groom query fragment; it creates the fragment's
 * ViewBinding for the given source and returns it as the Unbinder that later releases the views.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgricultureGroomQueryFragment_ViewBinder implements ViewBinder<AgricultureGroomQueryFragment> {
  @Override
  public Unbinder bind(Finder finder, AgricultureGroomQueryFragment target, Object source) {
    return new AgricultureGroomQueryFragment_ViewBinding<>(target, finder, source);
  }
}
