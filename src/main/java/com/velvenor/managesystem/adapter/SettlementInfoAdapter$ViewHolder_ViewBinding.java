/*
 * Fills the name, date and cost text fields of a SettlementInfoAdapter.ViewHolder from a row view,
 * and clears them on unbind, which may run only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class SettlementInfoAdapter$ViewHolder_ViewBinding<T extends SettlementInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SettlementInfoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not a TextView; the quoted field
    // name labels that error.
    target.tvNameSettlementInfo = finder.findRequiredViewAsType(source, R.id.tv_name_settlementInfo, "field 'tvNameSettlementInfo'", TextView.class);
    target.tvDateSettlementInfo = finder.findRequiredViewAsType(source, R.id.tv_date_settlementInfo, "field 'tvDateSettlementInfo'", TextView.class);
    target.tvCostSettlementInfoItem = finder.findRequiredViewAsType(source, R.id.tv_cost_settlementInfoItem, "field 'tvCostSettlementInfoItem'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNameSettlementInfo = null;
    target.tvDateSettlementInfo = null;
    target.tvCostSettlementInfoItem = null;

    // Nulling target is what makes a second unbind throw.
    this.target = null;
  }
}
