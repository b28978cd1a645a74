/*
 * Finds the six text views of a contact-statistics row and stores them in the holder's fields,
 * then clears those fields on unbind. Each lookup is required and typed as TextView, and the field
 * name string is passed to the finder for its error message. A binding can be unbound only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerContactStatisticsAdapter$ViewHolder_ViewBinding<T extends CustomerContactStatisticsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The target is stored before any lookup. If a required view is missing, construction stops
   * partway, and fields that were set earlier keep their views.
   */
  public CustomerContactStatisticsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvContractCount = finder.findRequiredViewAsType(source, R.id.tv_contract_count, "field 'tvContractCount'", TextView.class);
    target.tvCustomer = finder.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvWay = finder.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvDept = finder.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvPerson = finder.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind hits this check and throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContractCount = null;
    target.tvCustomer = null;
    target.tvWay = null;
    target.tvDept = null;
    target.tvPerson = null;
    target.tvDate = null;

    // Dropping the holder reference lets the holder and its views be freed while this binding
    // object still exists.
    this.target = null;
  }
}
