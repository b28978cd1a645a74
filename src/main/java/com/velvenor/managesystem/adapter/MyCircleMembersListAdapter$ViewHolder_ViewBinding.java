/*
 * Fills each view field of MyCircleMembersListAdapter.ViewHolder from a row view by resource id,
 * and later clears those fields. The constructor looks up all six views and fails if any is absent
 * or of the wrong class. unbind nulls every field and then drops the target, so it may run only
 * once per binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class MyCircleMembersListAdapter$ViewHolder_ViewBinding<T extends MyCircleMembersListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyCircleMembersListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
    // The field named tvDataStatus is bound to the tv_contentRight id, not to an id that matches
    // its name.
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_contentRight, "field 'tvDataStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here.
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
