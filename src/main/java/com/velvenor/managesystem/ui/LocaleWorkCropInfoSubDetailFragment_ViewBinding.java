/*
 * Fills the detail fragment's five SingleLineView fields by view id, and unbind sets them all to
 * null again.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class LocaleWorkCropInfoSubDetailFragment_ViewBinding<T extends LocaleWorkCropInfoSubDetailFragment> implements Unbinder {
  protected T target;

  public LocaleWorkCropInfoSubDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these ids fails at bind time.
    target.slCropInfoTypeName = finder.findRequiredViewAsType(source, R.id.sl_cropInfoTypeName, "field 'slCropInfoTypeName'", SingleLineView.class);
    target.slCropInfoNo = finder.findRequiredViewAsType(source, R.id.sl_cropInfoNo, "field 'slCropInfoNo'", SingleLineView.class);
    target.slCropInfoNum = finder.findRequiredViewAsType(source, R.id.sl_cropInfoNum, "field 'slCropInfoNum'", SingleLineView.class);
    target.slTechnicalParam = finder.findRequiredViewAsType(source, R.id.sl_technicalParam, "field 'slTechnicalParam'", SingleLineView.class);
    target.slCropInfoMunit = finder.findRequiredViewAsType(source, R.id.sl_cropInfoMunit, "field 'slCropInfoMunit'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slCropInfoTypeName = null;
    target.slCropInfoNo = null;
    target.slCropInfoNum = null;
    target.slTechnicalParam = null;
    target.slCropInfoMunit = null;

    // Dropping the target marks the binding as cleared, which the check above relies on.
    this.target = null;
  }
}
