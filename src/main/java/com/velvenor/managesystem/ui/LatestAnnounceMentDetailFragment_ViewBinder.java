/*
 * Lets ButterKnife bind a LatestAnnounceMentDetailFragment by creating the matching ViewBinding,
 * which does the lookups in its constructor and is returned as the Unbinder.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestAnnounceMentDetailFragment_ViewBinder implements ViewBinder<LatestAnnounceMentDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LatestAnnounceMentDetailFragment target, Object source) {
    return new LatestAnnounceMentDetailFragment_ViewBinding<>(target, finder, source);
  }
}
