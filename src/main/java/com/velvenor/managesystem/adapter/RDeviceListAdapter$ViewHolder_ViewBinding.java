/*
 * Fills the three text fields of a device-list row holder from the row view, then clears them on
 * unbind. Binding happens once, in the constructor, and unbind may be called only once after it.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class RDeviceListAdapter$ViewHolder_ViewBinding<T extends RDeviceListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RDeviceListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or is not a TextView, so the row layout
    // must hold all three ids.
    target.tvNameSearchPerson = finder.findRequiredViewAsType(source, R.id.tv_name_searchPerson, "field 'tvNameSearchPerson'", TextView.class);
    target.tvDepartmentSearchPerson = finder.findRequiredViewAsType(source, R.id.tv_department_searchPerson, "field 'tvDepartmentSearchPerson'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number_searchPerson, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNameSearchPerson = null;
    target.tvDepartmentSearchPerson = null;
    target.tvNumber = null;

    this.target = null;
  }
}
