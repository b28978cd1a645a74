/*
 * Fills the four text fields of a receipt row holder from the row view: certificate name, plan
 * status, expense description and loan money. unbind clears them all and drops the target. Binding
 * happens once, in the constructor, and unbind is allowed only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ReceiptAdapter$ViewHolder_ViewBinding<T extends ReceiptAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReceiptAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if any of these ids is missing or is not a TextView, so
    // adapter_receipt must hold all four.
    target.tvCertificateName = finder.findRequiredViewAsType(source, R.id.tv_certificate_name, "field 'tvCertificateName'", TextView.class);
    target.tvPlanStatus = finder.findRequiredViewAsType(source, R.id.tv_planStatus, "field 'tvPlanStatus'", TextView.class);
    target.tvExpenseDesc = finder.findRequiredViewAsType(source, R.id.tv_expense_desc, "field 'tvExpenseDesc'", TextView.class);
    target.tvLoanMoney = finder.findRequiredViewAsType(source, R.id.tv_loanMoney, "field 'tvLoanMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCertificateName = null;
    target.tvPlanStatus = null;
    target.tvExpenseDesc = null;
    target.tvLoanMoney = null;

    this.target = null;
  }
}
