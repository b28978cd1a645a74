/*
 * Binds seventeen SingleLineView fields of an InMaterieDetailFragment to views found by id in a
 * source object, and clears them again. The constructor fills every field, and unbind then sets
 * each one to null and drops the target, so a second unbind fails. The Finder does both the lookup
 * and the cast. The string passed with each id names the field in the error raised when that view
 * is missing or has the wrong type.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class InMaterieDetailFragment_ViewBinding<T extends InMaterieDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Every lookup is required: the Finder throws when source has no view with the id, so a layout
   * that lacks any of these ids fails here, when binding, instead of on the first use of the
   * field.
   */
  public InMaterieDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.slvMaterialKindName = finder.findRequiredViewAsType(source, R.id.slv_materialKindName, "field 'slvMaterialKindName'", SingleLineView.class);
    target.slvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'slvMaterialName'", SingleLineView.class);
    target.slvInbillCode = finder.findRequiredViewAsType(source, R.id.slv_inbillCode, "field 'slvInbillCode'", SingleLineView.class);
    target.slvMaterialSelfCode = finder.findRequiredViewAsType(source, R.id.slv_materialSelfCode, "field 'slvMaterialSelfCode'", SingleLineView.class);
    target.slvMtype = finder.findRequiredViewAsType(source, R.id.slv_mtype, "field 'slvMtype'", SingleLineView.class);
    target.slvMunit = finder.findRequiredViewAsType(source, R.id.slv_munit, "field 'slvMunit'", SingleLineView.class);
    target.slvMinPrice = finder.findRequiredViewAsType(source, R.id.slv_minPrice, "field 'slvMinPrice'", SingleLineView.class);
    target.slvInappNumber = finder.findRequiredViewAsType(source, R.id.slv_inappNumber, "field 'slvInappNumber'", SingleLineView.class);
    target.slvMinsumPrice = finder.findRequiredViewAsType(source, R.id.slv_minsumPrice, "field 'slvMinsumPrice'", SingleLineView.class);
    target.slvInbillBatch = finder.findRequiredViewAsType(source, R.id.slv_inbillBatch, "field 'slvInbillBatch'", SingleLineView.class);
    target.slvMfactoryName = finder.findRequiredViewAsType(source, R.id.slv_mfactoryName, "field 'slvMfactoryName'", SingleLineView.class);
    target.slvMprodnum = finder.findRequiredViewAsType(source, R.id.slv_mprodnum, "field 'slvMprodnum'", SingleLineView.class);
    target.slvMproddate = finder.findRequiredViewAsType(source, R.id.slv_mproddate, "field 'slvMproddate'", SingleLineView.class);
    target.slvMexpDate = finder.findRequiredViewAsType(source, R.id.slv_mexpDate, "field 'slvMexpDate'", SingleLineView.class);
    target.slvMinRecnum = finder.findRequiredViewAsType(source, R.id.slv_minRecnum, "field 'slvMinRecnum'", SingleLineView.class);
    target.slvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'slvRemark'", SingleLineView.class);
    target.slvInRelformNo = finder.findRequiredViewAsType(source, R.id.slv_inRelformNo, "field 'slvInRelformNo'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind sets target to null, a second call lands here instead of nulling
    // fields a second time.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields removes the fragment's references to these views; the fragment object
    // itself stays usable.
    target.slvMaterialKindName = null;
    target.slvMaterialName = null;
    target.slvInbillCode = null;
    target.slvMaterialSelfCode = null;
    target.slvMtype = null;
    target.slvMunit = null;
    target.slvMinPrice = null;
    target.slvInappNumber = null;
    target.slvMinsumPrice = null;
    target.slvInbillBatch = null;
    target.slvMfactoryName = null;
    target.slvMprodnum = null;
    target.slvMproddate = null;
    target.slvMexpDate = null;
    target.slvMinRecnum = null;
    target.slvRemark = null;
    target.slvInRelformNo = null;
    // Dropping the target is what arms the guard above for any later call.
    this.target = null;
  }
}
