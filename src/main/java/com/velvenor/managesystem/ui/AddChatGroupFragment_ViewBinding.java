/*
 * Fills the fragment's three annotated view fields from the source and sets them to null again on
 * unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class AddChatGroupFragment_ViewBinding<T extends AddChatGroupFragment> implements Unbinder {
  protected T target;

  public AddChatGroupFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type; the string
    // names the field in that error.
    target.tvRoomName = finder.findRequiredViewAsType(source, R.id.tv_roomName, "field 'tvRoomName'", SingleLineViewNew.class);
    target.tvRoomDesc = finder.findRequiredViewAsType(source, R.id.tv_roomDesc, "field 'tvRoomDesc'", MultiLinesViewNew.class);
    target.tvRoomUsers = finder.findRequiredViewAsType(source, R.id.tv_roomUsers, "field 'tvRoomUsers'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRoomName = null;
    target.tvRoomDesc = null;
    target.tvRoomUsers = null;

    this.target = null;
  }
}
