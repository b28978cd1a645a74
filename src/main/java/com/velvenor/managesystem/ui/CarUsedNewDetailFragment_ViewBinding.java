/*
 * Fills the view fields of a CarUsedNewDetailFragment from a view hierarchy and clears them again.
 * The constructor looks up twenty views by resource id: eighteen as SingleLineViewNew, and the
 * car-status-description and cause-route fields as MultiLinesViewNew. unbind nulls the same twenty
 * fields and then drops the target, so the binding can be cleared only once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class CarUsedNewDetailFragment_ViewBinding<T extends CarUsedNewDetailFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public CarUsedNewDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted field name appears in that error. Every field here is required,
    // so the detail layout must contain all twenty ids.
    target.etCarUsedPerson = finder.findRequiredViewAsType(source, R.id.et_carUsedPerson, "field 'etCarUsedPerson'", SingleLineViewNew.class);
    target.tvCarUsedDept = finder.findRequiredViewAsType(source, R.id.tv_carUsedDept, "field 'tvCarUsedDept'", SingleLineViewNew.class);
    target.etCarNum = finder.findRequiredViewAsType(source, R.id.et_carNum, "field 'etCarNum'", SingleLineViewNew.class);
    target.tvUsedStartData = finder.findRequiredViewAsType(source, R.id.tv_usedStartData, "field 'tvUsedStartData'", SingleLineViewNew.class);
    target.tvUsedEndData = finder.findRequiredViewAsType(source, R.id.tv_usedEndData, "field 'tvUsedEndData'", SingleLineViewNew.class);
    target.etCarDriver = finder.findRequiredViewAsType(source, R.id.et_carDriver, "field 'etCarDriver'", SingleLineViewNew.class);
    target.etStartStopPlace = finder.findRequiredViewAsType(source, R.id.et_startStopPlace, "field 'etStartStopPlace'", SingleLineViewNew.class);
    target.etStartMileage = finder.findRequiredViewAsType(source, R.id.et_startMileage, "field 'etStartMileage'", SingleLineViewNew.class);
    target.etEndMileage = finder.findRequiredViewAsType(source, R.id.et_endMileage, "field 'etEndMileage'", SingleLineViewNew.class);
    target.tvTripDistance = finder.findRequiredViewAsType(source, R.id.tv_tripDistance, "field 'tvTripDistance'", SingleLineViewNew.class);
    target.etTolls = finder.findRequiredViewAsType(source, R.id.et_tolls, "field 'etTolls'", SingleLineViewNew.class);
    target.etOliConsumption = finder.findRequiredViewAsType(source, R.id.et_oliConsumption, "field 'etOliConsumption'", SingleLineViewNew.class);
    target.tvCarStatusName = finder.findRequiredViewAsType(source, R.id.tv_carStatusName, "field 'tvCarStatusName'", SingleLineViewNew.class);
    target.etOliRemaining = finder.findRequiredViewAsType(source, R.id.et_oliRemaining, "field 'etOliRemaining'", SingleLineViewNew.class);
    target.tvFile = finder.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", SingleLineViewNew.class);
    // These two fields are typed as MultiLinesViewNew, so changing their widget class in the
    // layout without changing the field types would make the lookup fail.
    target.etCarStatusDesc = finder.findRequiredViewAsType(source, R.id.et_carStatusDesc, "field 'etCarStatusDesc'", MultiLinesViewNew.class);
    target.etCauseRoute = finder.findRequiredViewAsType(source, R.id.et_causeRoute, "field 'etCauseRoute'", MultiLinesViewNew.class);
    target.tvDataStatus = finder.findRequiredViewAsType(source, R.id.tv_dataStatus, "field 'tvDataStatus'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released while the fragment object lives on; fragment
    // code that touches these fields after unbind sees null.
    target.etCarUsedPerson = null;
    target.tvCarUsedDept = null;
    target.etCarNum = null;
    target.tvUsedStartData = null;
    target.tvUsedEndData = null;
    target.etCarDriver = null;
    target.etStartStopPlace = null;
    target.etStartMileage = null;
    target.etEndMileage = null;
    target.tvTripDistance = null;
    target.etTolls = null;
    target.etOliConsumption = null;
    target.tvCarStatusName = null;
    target.etOliRemaining = null;
    target.tvFile = null;
    target.etCarStatusDesc = null;
    target.etCauseRoute = null;
    target.tvDataStatus = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;

    // Dropping the target last makes any further unbind call throw.
    this.target = null;
  }
}
