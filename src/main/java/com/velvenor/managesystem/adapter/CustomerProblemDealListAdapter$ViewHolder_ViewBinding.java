/*
 * Sets the title, status and content text views of a CustomerProblemDealListAdapter.ViewHolder by
 * id and type, and clears them on unbind. A lookup throws if the id is missing or the view is of
 * the wrong class.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemDealListAdapter$ViewHolder_ViewBinding<T extends CustomerProblemDealListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CustomerProblemDealListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvContent = null;

    this.target = null;
  }
}
