/*
 * Holds the ButterKnife view lookups for FittingUsedDatailFragment. It fills the six annotated
 * view fields and clears them on unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class FittingUsedDatailFragment_ViewBinding<T extends FittingUsedDatailFragment> implements Unbinder {
  protected T target;

  /**
   * Each view is required and cast to its widget type. A missing id or a wrong type fails here,
   * before setupViews runs.
   */
  public FittingUsedDatailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvFittingType = finder.findRequiredViewAsType(source, R.id.tv_fittingType, "field 'tvFittingType'", SingleLineViewNew.class);
    target.etFittingName = finder.findRequiredViewAsType(source, R.id.et_fittingName, "field 'etFittingName'", SingleLineViewNew.class);
    target.etUseNum = finder.findRequiredViewAsType(source, R.id.et_useNum, "field 'etUseNum'", SingleLineViewNew.class);
    target.etUnitPrice = finder.findRequiredViewAsType(source, R.id.et_unitPrice, "field 'etUnitPrice'", SingleLineViewNew.class);
    target.etTotalCosts = finder.findRequiredViewAsType(source, R.id.et_totalCosts, "field 'etTotalCosts'", SingleLineViewNew.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLinesViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFittingType = null;
    target.etFittingName = null;
    target.etUseNum = null;
    target.etUnitPrice = null;
    target.etTotalCosts = null;
    target.etRemark = null;

    this.target = null;
  }
}
