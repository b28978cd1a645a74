/*
 * Entry point ButterKnife uses to bind a WorkNotifyDialogFragment, returning the matching
 * ViewBinding that later clears those fields.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkNotifyDialogFragment_ViewBinder implements ViewBinder<WorkNotifyDialogFragment> {
  @Override public Unbinder bind(Finder finder, WorkNotifyDialogFragment target, Object source) {
    return new WorkNotifyDialogFragment_ViewBinding<>(target, finder, source);
  }
}
