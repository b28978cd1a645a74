/*
 * Fills the six views of a friend-search row holder by id from the source view. unbind nulls them
 * and drops the holder, so a repeated unbind throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class MySeachFriendListAdapter$ViewHolder_ViewBinding<T extends MySeachFriendListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MySeachFriendListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These are required lookups: a missing id, or a view not of the given class, makes binding
    // fail with the field named in the message.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
    // The field and id names differ here: tvDataStatus is bound to tv_contentRight.
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_contentRight, "field 'tvDataStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvBottomLeft = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBottomRight = null;
    target.tvDataStatus = null;

    this.target = null;
  }
}
