/*
 * Lets ButterKnife bind a reply row holder: bind builds a binding that looks up the views at once
 * and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProblemReplyListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProblemReplyListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProblemReplyListAdapter.ViewHolder target, Object source) {
    return new ProblemReplyListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
