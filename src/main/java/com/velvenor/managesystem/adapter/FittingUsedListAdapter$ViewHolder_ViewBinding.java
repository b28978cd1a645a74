/*
 * Fills a fitting-usage row holder's three text views by id from the source when built, and nulls
 * them on unbind. The stored target doubles as a guard, so unbind can run at most once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class FittingUsedListAdapter$ViewHolder_ViewBinding<T extends FittingUsedListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FittingUsedListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not a TextView.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvBottom = null;
  }
}
