/*
 * Butter Knife binder for the progress-reply fragment; bind creates the matching ViewBinding,
 * which looks up the views and wires the send button.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPlanManageProgressReplyFragment_ViewBinder implements ViewBinder<MyPlanManageProgressReplyFragment> {
  @Override
  public Unbinder bind(Finder finder, MyPlanManageProgressReplyFragment target, Object source) {
    return new MyPlanManageProgressReplyFragment_ViewBinding<>(target, finder, source);
  }
}
