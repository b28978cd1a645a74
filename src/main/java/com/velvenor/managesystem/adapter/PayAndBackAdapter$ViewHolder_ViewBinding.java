/*
 * Fills the three settlement text fields of a PayAndBackAdapter.ViewHolder from a row view, and
 * nulls them on unbind. Unbind is allowed once per binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PayAndBackAdapter$ViewHolder_ViewBinding<T extends PayAndBackAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Any id that is missing from source, or bound to another view type, ends binding with an
   * exception quoting the field description.
   */
  public PayAndBackAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvNameSettlementInfo = finder.findRequiredViewAsType(source, R.id.tv_name_settlementInfo, "field 'tvNameSettlementInfo'", TextView.class);
    target.tvDateSettlementInfo = finder.findRequiredViewAsType(source, R.id.tv_date_settlementInfo, "field 'tvDateSettlementInfo'", TextView.class);
    target.tvCostSettlementInfoItem = finder.findRequiredViewAsType(source, R.id.tv_cost_settlementInfoItem, "field 'tvCostSettlementInfoItem'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvNameSettlementInfo = null;
    target.tvDateSettlementInfo = null;
    target.tvCostSettlementInfoItem = null;

    this.target = null;
  }
}
