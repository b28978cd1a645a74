/*
 * Fills the six @BindView fields of ProjectFeeQueryFragment from the source, two TextViews and
 * four SingleLineViews, and keeps the target. unbind nulls each field and then the target, so
 * bindings can be cleared only once.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeQueryFragment_ViewBinding<T extends com.velvenor.managesystem.ui.ProjectFeeQueryFragment> implements Unbinder {
  protected T target;

  public ProjectFeeQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when its id is absent or the view is not the requested class, and the
    // quoted field name is used in the error.
    target.mTvStrBudget = finder.findRequiredViewAsType(source, R.id.tv_strBudget, "field 'mTvStrBudget'", TextView.class);
    target.mTvStrPay = finder.findRequiredViewAsType(source, R.id.tv_strPay, "field 'mTvStrPay'", TextView.class);
    target.mSlvProjectFeeBudgetDirect = finder.findRequiredViewAsType(source, R.id.slv_projectFeeBudgetDirect, "field 'mSlvProjectFeeBudgetDirect'", SingleLineView.class);
    target.mSlvProjectFeeBudgetIndirect = finder.findRequiredViewAsType(source, R.id.slv_projectFeeBudgetIndirect, "field 'mSlvProjectFeeBudgetIndirect'", SingleLineView.class);
    target.mSlvProjectFeeBudgetActual = finder.findRequiredViewAsType(source, R.id.slv_projectFeeBudgetActual, "field 'mSlvProjectFeeBudgetActual'", SingleLineView.class);
    target.mSlvProjectFeeBudgetCompare = finder.findRequiredViewAsType(source, R.id.slv_projectFeeBudgetCompare, "field 'mSlvProjectFeeBudgetCompare'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStrBudget = null;
    target.mTvStrPay = null;
    target.mSlvProjectFeeBudgetDirect = null;
    target.mSlvProjectFeeBudgetIndirect = null;
    target.mSlvProjectFeeBudgetActual = null;
    target.mSlvProjectFeeBudgetCompare = null;

    this.target = null;
  }
}
