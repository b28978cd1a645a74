/*
 * Binds the seven views of an announcement row into PublishAnnounceListAdapter.ViewHolder and
 * nulls them again in unbind. Every lookup requests TextView.class to match the holder's field
 * types. A missing id or a view of another class makes findRequiredViewAsType throw with the
 * quoted field name.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PublishAnnounceListAdapter$ViewHolder_ViewBinding<T extends PublishAnnounceListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PublishAnnounceListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBrief = finder.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding throws on a second unbind rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvBrief = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivLogo = null;
    target.tvStatus = null;

    this.target = null;
  }
}
