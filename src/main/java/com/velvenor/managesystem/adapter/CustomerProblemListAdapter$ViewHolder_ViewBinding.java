/*
 * Sets the five text views of a CustomerProblemListAdapter.ViewHolder, looked up by id and
 * required type, and nulls them again on unbind. The constructor throws if a view is missing or of
 * another class.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemListAdapter$ViewHolder_ViewBinding<T extends CustomerProblemListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CustomerProblemListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name appears only in the error thrown when this lookup fails.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end, so a repeat throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvContent1 = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;

    this.target = null;
  }
}
