/*
 * Wires the eight form widgets of CarUseApplyFragment to their layout views and later clears them.
 * The constructor looks up each view by id in source through the ButterKnife Finder, casts it to
 * SingleLineViewNew or MultiLinesViewNew, and stores it straight into the target's fields. unbind
 * nulls the same fields and drops the target.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CarUseApplyFragment_ViewBinding<T extends CarUseApplyFragment> implements Unbinder {
  protected T target;

  public CarUseApplyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // The quoted text names the field in ButterKnife's error when the id is missing or the view is
    // of another type.
    target.tvCarUsedData = finder.findRequiredViewAsType(source, R.id.tv_carUsedData, "field 'tvCarUsedData'", SingleLineViewNew.class);
    target.etCarDriver = finder.findRequiredViewAsType(source, R.id.et_carDriver, "field 'etCarDriver'", SingleLineViewNew.class);
    target.etStartStopPlace = finder.findRequiredViewAsType(source, R.id.et_startStopPlace, "field 'etStartStopPlace'", SingleLineViewNew.class);
    target.etCarNum = finder.findRequiredViewAsType(source, R.id.et_carNum, "field 'etCarNum'", SingleLineViewNew.class);
    target.etCarUsedReson = finder.findRequiredViewAsType(source, R.id.et_carUsedReson, "field 'etCarUsedReson'", MultiLinesViewNew.class);
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_dataStatus, "field 'tvDataStatus'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvCarUsedData = null;
    target.etCarDriver = null;
    target.etStartStopPlace = null;
    target.etCarNum = null;
    target.etCarUsedReson = null;
    target.tvDataStatus = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;
    this.target = null;
  }
}
