/*
 * Butter Knife binder for the topic-list ViewHolder: bind creates a ViewBinding that looks up
 * every annotated view in source at once and returns it as the Unbinder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgriculturalForumTopicListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<AgriculturalForumTopicListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, AgriculturalForumTopicListAdapter.ViewHolder target, Object source)
  {
    return new AgriculturalForumTopicListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
