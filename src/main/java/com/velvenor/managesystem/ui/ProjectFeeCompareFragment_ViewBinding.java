/*
 * Fills each @BindView field of ProjectFeeCompareFragment from the given source and clears them
 * again on unbind. The constructor keeps the target and looks up seven views by id through the
 * Finder, each typed as its field's class. unbind nulls every field and then the target, so a
 * second unbind throws.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeCompareFragment_ViewBinding<T extends com.velvenor.managesystem.ui.ProjectFeeCompareFragment> implements Unbinder {
  protected T target;

  public ProjectFeeCompareFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error message.
    target.mSlvDirectAmount = finder.findRequiredViewAsType(source, R.id.slv_directAmount, "field 'mSlvDirectAmount'", SingleLineViewNew.class);
    target.mSlvIndirectAmount = finder.findRequiredViewAsType(source, R.id.slv_indirectAmount, "field 'mSlvIndirectAmount'", SingleLineViewNew.class);
    target.mLlContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mSlvOverAmount = finder.findRequiredViewAsType(source, R.id.slv_overAmount, "field 'mSlvOverAmount'", SingleLineViewNew.class);
    target.mSlvContractAmount = finder.findRequiredViewAsType(source, R.id.slv_contractAmount, "field 'mSlvContractAmount'", SingleLineViewNew.class);
    target.mSlvProfitAmount = finder.findRequiredViewAsType(source, R.id.slv_profitAmount, "field 'mSlvProfitAmount'", SingleLineViewNew.class);
    target.mTvActualFee = finder.findRequiredViewAsType(source, R.id.tv_actualFee, "field 'mTvActualFee'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check turns away a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvDirectAmount = null;
    target.mSlvIndirectAmount = null;
    target.mLlContainer = null;
    target.mSlvOverAmount = null;
    target.mSlvContractAmount = null;
    target.mSlvProfitAmount = null;
    target.mTvActualFee = null;

    this.target = null;
  }
}
