/*
 * Binds the single title field of a DepartmentSearchAdapter.ViewHolder to the tv_type_name view,
 * and clears it on unbind. A second unbind throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class DepartmentSearchAdapter$ViewHolder_ViewBinding<T extends DepartmentSearchAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public DepartmentSearchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field is named tvTitle but comes from the view with id tv_type_name.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    // After this line, another unbind call fails the check above.
    this.target = null;
  }
}
