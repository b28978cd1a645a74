/*
 * Looks up each bound view of a PotentialProjectFragment by id, assigns it to the matching field,
 * and nulls those fields again on unbind. The constructor does all thirteen lookups at once.
 * unbind clears the same thirteen fields and then drops the target reference.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PotentialProjectFragment_ViewBinding<T extends PotentialProjectFragment> implements Unbinder {
  /**
   * Held until unbind. A null value here marks the bindings as cleared.
   */
  protected T target;

  public PotentialProjectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the field description is
    // used in the error message. etCommDesc is a MultiLinesViewNew and all the others are
    // SingleLineViewNew.
    target.tvSalesman = finder.findRequiredViewAsType(source, R.id.tv_salesman, "field 'tvSalesman'", SingleLineViewNew.class);
    target.tvFollowtime = finder.findRequiredViewAsType(source, R.id.tv_followtime, "field 'tvFollowtime'", SingleLineViewNew.class);
    target.tvContactType = finder.findRequiredViewAsType(source, R.id.tv_contactType, "field 'tvContactType'", SingleLineViewNew.class);
    target.etCustomerName = finder.findRequiredViewAsType(source, R.id.et_customerName, "field 'etCustomerName'", SingleLineViewNew.class);
    target.etCustomerPhone = finder.findRequiredViewAsType(source, R.id.et_customerPhone, "field 'etCustomerPhone'", SingleLineViewNew.class);
    target.tvToFile = finder.findRequiredViewAsType(source, R.id.tv_toFile, "field 'tvToFile'", SingleLineViewNew.class);
    target.tvFromFile = finder.findRequiredViewAsType(source, R.id.tv_fromFile, "field 'tvFromFile'", SingleLineViewNew.class);
    target.etCommDesc = finder.findRequiredViewAsType(source, R.id.et_commDesc, "field 'etCommDesc'", MultiLinesViewNew.class);
    target.tvJoinStaffNamem = finder.findRequiredViewAsType(source, R.id.tv_joinStaffNamem, "field 'tvJoinStaffNamem'", SingleLineViewNew.class);
    target.tvAppFile = finder.findRequiredViewAsType(source, R.id.tv_appFile, "field 'tvAppFile'", SingleLineViewNew.class);
    target.etOtherDesc = finder.findRequiredViewAsType(source, R.id.et_otherDesc, "field 'etOtherDesc'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSalesman = null;
    target.tvFollowtime = null;
    target.tvContactType = null;
    target.etCustomerName = null;
    target.etCustomerPhone = null;
    target.tvToFile = null;
    target.tvFromFile = null;
    target.etCommDesc = null;
    target.tvJoinStaffNamem = null;
    target.tvAppFile = null;
    target.etOtherDesc = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;

    // The target is cleared last, so that it stays available for nulling the fields and then marks
    // the binding as done.
    this.target = null;
  }
}
