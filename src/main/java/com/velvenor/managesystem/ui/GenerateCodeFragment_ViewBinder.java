/*
 * Gives ButterKnife a way to bind GenerateCodeFragment by constructing its view binding, which
 * performs the view lookups immediately.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GenerateCodeFragment_ViewBinder
    implements ViewBinder<GenerateCodeFragment> {
  @Override
  public Unbinder bind(Finder finder, GenerateCodeFragment target, Object source) {
    return new GenerateCodeFragment_ViewBinding<>(target, finder, source);
  }
}
