/*
 * Finds the two row views of a CarStatusListAdapter.ViewHolder by id and stores them in its
 * fields, and unbind clears those fields again.
 */
package com.velvenor.managesystem.ui;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CarStatusListAdapter$ViewHolder_ViewBinding<T extends CarStatusListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CarStatusListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids must be present in the row layout with these view types, or the lookup fails.
    target.tvTypeName = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.cbTypeName = finder.findRequiredViewAsType(source, R.id.cb_type_name, "field 'cbTypeName'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTypeName = null;
    target.cbTypeName = null;

    this.target = null;
  }
}
