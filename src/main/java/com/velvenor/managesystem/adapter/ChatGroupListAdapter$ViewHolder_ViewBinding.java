/*
 * Assigns the group-name TextView of a chat group row to the holder, and clears it in unbind. A
 * missing or non-TextView tv_groupName throws during construction. A second unbind throws because
 * target is already null.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ChatGroupListAdapter$ViewHolder_ViewBinding<T extends ChatGroupListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public ChatGroupListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvGroupName = null;
    this.target = null;
  }
}
