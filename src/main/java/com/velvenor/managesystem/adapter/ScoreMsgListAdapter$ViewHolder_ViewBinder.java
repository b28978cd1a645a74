/*
 * Creates the view binding for a score-message row holder, passing it the finder, the holder and
 * the source to look up views in.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoreMsgListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ScoreMsgListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ScoreMsgListAdapter.ViewHolder target, Object source)
  {
    // The returned Unbinder is the only handle for clearing these fields later.
    return new ScoreMsgListAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
