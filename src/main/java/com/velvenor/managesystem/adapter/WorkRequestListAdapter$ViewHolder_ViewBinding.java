/*
 * Connects the five text views of a WorkRequestListAdapter row holder to its fields and
 * disconnects them again. The constructor looks up each view by id in the row view. unbind sets
 * the same fields to null and drops the target, so it can succeed only once per binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class WorkRequestListAdapter$ViewHolder_ViewBinding<T extends WorkRequestListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WorkRequestListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. The quoted field name goes into the error ButterKnife raises when
    // the id is missing from the layout or the view is not a TextView.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvManName = finder.findRequiredViewAsType(source, R.id.tv_manName, "field 'tvManName'", TextView.class);
    target.tvFinishTime = finder.findRequiredViewAsType(source, R.id.tv_finishTime, "field 'tvFinishTime'", TextView.class);
    target.tvRegStaff = finder.findRequiredViewAsType(source, R.id.tv_regStaff, "field 'tvRegStaff'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvManName = null;
    target.tvFinishTime = null;
    target.tvRegStaff = null;

    this.target = null;
  }
}
