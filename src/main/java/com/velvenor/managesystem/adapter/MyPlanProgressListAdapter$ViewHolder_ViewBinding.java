/*
 * Fills the four text fields of a plan-progress row holder by id from the source view. unbind
 * nulls them and drops the holder, so a second unbind throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class MyPlanProgressListAdapter$ViewHolder_ViewBinding<T extends MyPlanProgressListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MyPlanProgressListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These are required lookups: a missing id, or a view that is not a TextView, makes binding
    // fail with the quoted field name in the message.
    target.tvExcDesc = finder.findRequiredViewAsType(source, R.id.tv_excDesc, "field 'tvExcDesc'", TextView.class);
    target.tvComprate = finder.findRequiredViewAsType(source, R.id.tv_comprate, "field 'tvComprate'", TextView.class);
    target.tvIfend = finder.findRequiredViewAsType(source, R.id.tv_ifend, "field 'tvIfend'", TextView.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExcDesc = null;
    target.tvComprate = null;
    target.tvIfend = null;
    target.tvRegDate = null;

    this.target = null;
  }
}
