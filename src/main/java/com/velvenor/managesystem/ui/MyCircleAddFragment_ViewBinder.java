/*
 * Gives ButterKnife a binder for MyCircleAddFragment: each bind call returns a new
 * MyCircleAddFragment_ViewBinding over the given source.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCircleAddFragment_ViewBinder implements ViewBinder<MyCircleAddFragment> {
  @Override
  public Unbinder bind(Finder finder, MyCircleAddFragment target, Object source) {
    return new MyCircleAddFragment_ViewBinding<>(target, finder, source);
  }
}
