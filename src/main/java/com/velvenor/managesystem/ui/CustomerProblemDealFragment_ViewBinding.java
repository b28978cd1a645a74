/*
 * Connects the fragment's view fields to the inflated layout and later releases them. The
 * constructor finds each required view by id in source, checks it against the field's type and
 * assigns it to the target. unbind sets the same fields to null and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemDealFragment_ViewBinding<T extends CustomerProblemDealFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public CustomerProblemDealFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, and names the field
    // in its message. Note that tvDataStatus is bound to R.id.tv_titleRight.
    target.etDealDesc = finder.findRequiredViewAsType(source, R.id.et_dealDesc, "field 'etDealDesc'", MultiLinesViewNew.class);
    target.cbIfEnd = finder.findRequiredViewAsType(source, R.id.cb_ifEnd, "field 'cbIfEnd'", CheckLineView.class);
    target.tvDealManName = finder.findRequiredViewAsType(source, R.id.tv_dealManName, "field 'tvDealManName'", SingleLineViewNew.class);
    target.tvDealTime = finder.findRequiredViewAsType(source, R.id.tv_dealTime, "field 'tvDealTime'", SingleLineViewNew.class);
    target.etDealHours = finder.findRequiredViewAsType(source, R.id.et_dealHours, "field 'etDealHours'", SingleLineViewNew.class);
    target.etLaborCosts = finder.findRequiredViewAsType(source, R.id.et_laborCosts, "field 'etLaborCosts'", SingleLineViewNew.class);
    target.etFittingCosts = finder.findRequiredViewAsType(source, R.id.et_fittingCosts, "field 'etFittingCosts'", SingleLineViewNew.class);
    target.etTotalCosts = finder.findRequiredViewAsType(source, R.id.et_totalCosts, "field 'etTotalCosts'", SingleLineViewNew.class);
    target.tvFittingUsed = finder.findRequiredViewAsType(source, R.id.tv_fittingUsed, "field 'tvFittingUsed'", TextView.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLinesViewNew.class);
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_titleRight, "field 'tvDataStatus'", SingleLineViewNew.class);
    target.tvSubmitTime = finder.findRequiredViewAsType(source, R.id.tv_submitTime, "field 'tvSubmitTime'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field bound in the constructor, so the fragment holds no views after unbind.
    target.etDealDesc = null;
    target.cbIfEnd = null;
    target.tvDealManName = null;
    target.tvDealTime = null;
    target.etDealHours = null;
    target.etLaborCosts = null;
    target.etFittingCosts = null;
    target.etTotalCosts = null;
    target.tvFittingUsed = null;
    target.etRemark = null;
    target.tvDataStatus = null;
    target.tvSubmitTime = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;

    this.target = null;
  }
}
