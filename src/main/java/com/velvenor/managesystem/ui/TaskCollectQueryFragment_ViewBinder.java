/*
 * Creates the ButterKnife binding for a TaskCollectQueryFragment. The binding looks up its six
 * annotated views from the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskCollectQueryFragment_ViewBinder implements ViewBinder<TaskCollectQueryFragment> {
  @Override public Unbinder bind(Finder finder, final TaskCollectQueryFragment target, Object source) {
    return new TaskCollectQueryFragment_ViewBinding<>(target, finder, source);
  }
}
