package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects ButterKnife to the crop info detail fragment by creating the binding that looks up its
 * five SingleLineView fields.
 */
public final class LocaleWorkCropInfoSubDetailFragment_ViewBinder implements ViewBinder<LocaleWorkCropInfoSubDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LocaleWorkCropInfoSubDetailFragment target, Object source) {
    return new LocaleWorkCropInfoSubDetailFragment_ViewBinding<>(target, finder, source);
  }
}
