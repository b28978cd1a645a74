/*
 * Binds the tvContent1 TextView of a ShouldGatherListAdapter to the R.id.tv_content1 view inside
 * source at construction, and clears that field again on unbind.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ShouldGatherListAdapter_ViewBinding<T extends ShouldGatherListAdapter> implements Unbinder {
  protected T target;

  public ShouldGatherListAdapter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvContent1 = null;

    this.target = null;
  }
}
