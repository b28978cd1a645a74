/*
 * Fills the eight TextView fields of a commission row holder from a view source, and clears them
 * again in unbind. The constructor keeps the holder in target and assigns each field by resource
 * id through findRequiredViewAsType. unbind nulls the same fields and then target, so each binding
 * can be unbound only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PersonalCommissionAdapter$ViewHolder_ViewBinding<T extends PersonalCommissionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PersonalCommissionAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup passes a field description, which the finder puts in its error when the id is
    // missing or the view is not a TextView.
    target.mTvPartaName = finder.findRequiredViewAsType(source, R.id.tv_partaName, "field 'mTvPartaName'", TextView.class);
    target.mTvContractCode = finder.findRequiredViewAsType(source, R.id.tv_contractCode, "field 'mTvContractCode'", TextView.class);
    target.mTvDateName = finder.findRequiredViewAsType(source, R.id.tv_dateName, "field 'mTvDateName'", TextView.class);
    target.mTvMultiCommission = finder.findRequiredViewAsType(source, R.id.tv_multiCommission, "field 'mTvMultiCommission'", TextView.class);
    target.tvContractAmount = finder.findRequiredViewAsType(source, R.id.tv_contractAmount, "field 'tvContractAmount'", TextView.class);
    target.tvCPayAmount = finder.findRequiredViewAsType(source, R.id.tv_cPayAmount, "field 'tvCPayAmount'", TextView.class);
    target.tvSWithdrawValue = finder.findRequiredViewAsType(source, R.id.tv_sWithdrawValue, "field 'tvSWithdrawValue'", TextView.class);
    target.tvSpWithdrawValue = finder.findRequiredViewAsType(source, R.id.tv_spWithdrawValue, "field 'tvSpWithdrawValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPartaName = null;
    target.mTvContractCode = null;
    target.mTvDateName = null;
    target.mTvMultiCommission = null;
    target.tvContractAmount = null;
    target.tvCPayAmount = null;
    target.tvSWithdrawValue = null;
    target.tvSpWithdrawValue = null;

    // Target is cleared last, and that is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
