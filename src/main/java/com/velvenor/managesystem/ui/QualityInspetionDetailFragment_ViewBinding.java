/*
 * Fills each @BindView field of QualityInspetionDetailFragment by finding its id in the source
 * through the Finder. unbind clears the same fields again. The target reference is kept only
 * between binding and unbinding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class QualityInspetionDetailFragment_ViewBinding<T extends QualityInspetionDetailFragment> implements Unbinder {
  protected T target;

  public QualityInspetionDetailFragment_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name labels that error.
    target.mSlCustomerEvaluation = finder.findRequiredViewAsType(source, R.id.sl_customerEvaluation, "field 'mSlCustomerEvaluation'", MultiLinesView.class);
    target.mSlLevel = finder.findRequiredViewAsType(source, R.id.sl_level, "field 'mSlLevel'", SingleLineView.class);
    target.mSlCheckDate = finder.findRequiredViewAsType(source, R.id.sl_checkDate, "field 'mSlCheckDate'", SingleLineView.class);
    target.mSlCheckStaffNameQualityInspetion = finder.findRequiredViewAsType(source, R.id.sl_checkStaffNameQualityInspetion, "field 'mSlCheckStaffNameQualityInspetion'", SingleLineView.class);
    target.mSlDocBlobQualityInspetion = finder.findRequiredViewAsType(source, R.id.sl_docBlobQualityInspetion, "field 'mSlDocBlobQualityInspetion'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlCustomerEvaluation = null;
    target.mSlLevel = null;
    target.mSlCheckDate = null;
    target.mSlCheckStaffNameQualityInspetion = null;
    target.mSlDocBlobQualityInspetion = null;

    // Dropping the target is what lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
