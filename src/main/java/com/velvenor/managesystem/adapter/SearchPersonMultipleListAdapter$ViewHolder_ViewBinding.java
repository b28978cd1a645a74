/*
 * Fills a SearchPersonMultipleListAdapter holder's name and department TextViews from the row view
 * when constructed. unbind nulls them and drops this binding's reference to the holder.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class SearchPersonMultipleListAdapter$ViewHolder_ViewBinding<T extends SearchPersonMultipleListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchPersonMultipleListAdapter$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view that is not a TextView throws with the
    // quoted field name in the message.
    target.tvNameSearchPerson = finder.findRequiredViewAsType(source, R.id.tv_name_searchPerson, "field 'tvNameSearchPerson'", TextView.class);
    target.tvDepartmentSearchPerson = finder.findRequiredViewAsType(source, R.id.tv_department_searchPerson, "field 'tvDepartmentSearchPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNameSearchPerson = null;
    target.tvDepartmentSearchPerson = null;

    this.target = null;
  }
}
