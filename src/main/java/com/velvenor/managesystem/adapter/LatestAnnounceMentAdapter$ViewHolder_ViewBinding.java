/*
 * Fills the six view fields of a latest announcement holder from the row view and clears them on
 * unbind. The constructor keeps the holder as target, and unbind nulls the fields through that
 * reference, then nulls the reference itself so a repeat call is refused.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LatestAnnounceMentAdapter$ViewHolder_ViewBinding<T extends LatestAnnounceMentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public LatestAnnounceMentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // isRead is the unread marker whose visibility the adapter sets for each item.
    target.isRead = finder.findRequiredViewAsType(source, R.id.is_read, "field 'isRead'", TextView.class);
    target.tvBrief = finder.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This throws when unbind was already called, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.isRead = null;
    target.tvBrief = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvDate = null;

    this.target = null;
  }
}
