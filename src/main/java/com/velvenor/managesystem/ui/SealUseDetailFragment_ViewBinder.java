/*
 * Hands the fragment and its view source to a new SealUseDetailFragment_ViewBinding, which does
 * every lookup in its constructor and is returned for later unbinding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 执行绑定
 */
public final class SealUseDetailFragment_ViewBinder implements ViewBinder<SealUseDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, SealUseDetailFragment target, Object source) {
    return new SealUseDetailFragment_ViewBinding<>(target, finder, source);
  }
}
