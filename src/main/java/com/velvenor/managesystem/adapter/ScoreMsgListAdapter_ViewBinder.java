/*
 * Creates the binding that looks up the adapter's own text and checkbox fields in the given
 * source.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScoreMsgListAdapter_ViewBinder
  implements ViewBinder<ScoreMsgListAdapter>
{
  @Override
  public Unbinder bind(Finder finder, ScoreMsgListAdapter target, Object source)
  {
    return new ScoreMsgListAdapter_ViewBinding(target, finder, source);
  }
}
