/*
 * Fills the plan-progress holder's four text-view fields from the source view when constructed and
 * sets them back to null on unbind; the stored target is the only state linking the two calls.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PlanManageProgressListAdapter$ViewHolder_ViewBinding<T extends PlanManageProgressListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PlanManageProgressListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here, with the
    // quoted field name in the message.
    target.tvExcDesc = finder.findRequiredViewAsType(source, R.id.tv_excDesc, "field 'tvExcDesc'", TextView.class);
    target.tvComprate = finder.findRequiredViewAsType(source, R.id.tv_comprate, "field 'tvComprate'", TextView.class);
    target.tvIfend = finder.findRequiredViewAsType(source, R.id.tv_ifend, "field 'tvIfend'", TextView.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExcDesc = null;
    target.tvComprate = null;
    target.tvIfend = null;
    target.tvRegDate = null;

    this.target = null;
  }
}
