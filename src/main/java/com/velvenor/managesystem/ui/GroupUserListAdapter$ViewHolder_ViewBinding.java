/*
 * Binds the group-name TextView of one GroupUserListAdapter row holder and nulls it in unbind. A
 * second unbind throws IllegalStateException, since target is already cleared by the first.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class GroupUserListAdapter$ViewHolder_ViewBinding<T extends GroupUserListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GroupUserListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGroupName = null;

    this.target = null;
  }
}
