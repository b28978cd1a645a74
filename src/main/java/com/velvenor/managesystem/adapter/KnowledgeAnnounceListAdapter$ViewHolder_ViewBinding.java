/*
 * Fills the six view fields of a knowledge announcement holder from a row view and clears them
 * again on unbind. The constructor keeps the holder as target, and unbind uses that reference both
 * to null the fields and to detect a second call.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class KnowledgeAnnounceListAdapter$ViewHolder_ViewBinding<T extends KnowledgeAnnounceListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public KnowledgeAnnounceListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // given type, so the row layout must contain all six ids.
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBrief = finder.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // ivLogo is looked up as a TextView, matching the type its field is declared with.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a repeated unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvBrief = null;
    target.tvNumber = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivLogo = null;

    this.target = null;
  }
}
