/*
 * Binds 40 TextViews of the monthly attendance detail layout into a
 * MonthAttendanceRealtimeDetailFragment and later clears them. The constructor looks up each view
 * by id in source and assigns it to the matching field of the target. unbind() nulls the same
 * fields and then drops the target. The order of calls must be one construction followed by at
 * most one unbind, because a second unbind throws.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Binding for one target; T may be the fragment or any subclass, so the same lookups serve
 * subclasses that keep these fields.
 */
public class MonthAttendanceRealtimeDetailFragment_ViewBinding<T extends MonthAttendanceRealtimeDetailFragment> implements Unbinder {
  /**
   * Holds the bound target until unbind(); its null state is how unbind() tells that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * source is what the Finder searches for views, such as the inflated root view; the target's
   * fields must be reachable from this package because they are written directly.
   */
  public MonthAttendanceRealtimeDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not a TextView, and the quoted field text names the field in that message; a layout
    // missing any one of these ids fails binding as a whole.
    target.tvAttendyearMonth = finder.findRequiredViewAsType(source, R.id.tv_attendyearMonth, "field 'tvAttendyearMonth'", TextView.class);
    target.tvStaffName = finder.findRequiredViewAsType(source, R.id.tv_staffName, "field 'tvStaffName'", TextView.class);
    target.tvNaturalDays = finder.findRequiredViewAsType(source, R.id.tv_naturalDays, "field 'tvNaturalDays'", TextView.class);
    target.tvWorkDays = finder.findRequiredViewAsType(source, R.id.tv_workDays, "field 'tvWorkDays'", TextView.class);
    target.tvPaidSalaryDays = finder.findRequiredViewAsType(source, R.id.tv_paidSalaryDays, "field 'tvPaidSalaryDays'", TextView.class);
    target.tvRebackDescribe = finder.findRequiredViewAsType(source, R.id.tv_rebackDescribe, "field 'tvRebackDescribe'", TextView.class);
    target.tvOnPositionDays = finder.findRequiredViewAsType(source, R.id.tv_onPositionDays, "field 'tvOnPositionDays'", TextView.class);
    target.tvLunchFee = finder.findRequiredViewAsType(source, R.id.tv_lunchFee, "field 'tvLunchFee'", TextView.class);
    target.tvLateTimes = finder.findRequiredViewAsType(source, R.id.tv_lateTimes, "field 'tvLateTimes'", TextView.class);
    target.tvEarlierTimes = finder.findRequiredViewAsType(source, R.id.tv_earlierTimes, "field 'tvEarlierTimes'", TextView.class);
    target.tvPaidSickDays = finder.findRequiredViewAsType(source, R.id.tv_paidSickDays, "field 'tvPaidSickDays'", TextView.class);
    target.tvSickDays = finder.findRequiredViewAsType(source, R.id.tv_sickDays, "field 'tvSickDays'", TextView.class);
    target.tvOutworkDays = finder.findRequiredViewAsType(source, R.id.tv_outworkDays, "field 'tvOutworkDays'", TextView.class);
    target.tvPrivateDays = finder.findRequiredViewAsType(source, R.id.tv_privateDays, "field 'tvPrivateDays'", TextView.class);
    target.tvTurnOnDays = finder.findRequiredViewAsType(source, R.id.tv_turnOnDays, "field 'tvTurnOnDays'", TextView.class);
    target.tvPaidDays = finder.findRequiredViewAsType(source, R.id.tv_paidDays, "field 'tvPaidDays'", TextView.class);
    target.tvMarriageDays = finder.findRequiredViewAsType(source, R.id.tv_marriageDays, "field 'tvMarriageDays'", TextView.class);
    target.tvFuneralDays = finder.findRequiredViewAsType(source, R.id.tv_funeralDays, "field 'tvFuneralDays'", TextView.class);
    target.tvTripDays = finder.findRequiredViewAsType(source, R.id.tv_tripDays, "field 'tvTripDays'", TextView.class);
    target.tvPrenatalDays = finder.findRequiredViewAsType(source, R.id.tv_prenatalDays, "field 'tvPrenatalDays'", TextView.class);
    target.tvMaternityLeaveDays = finder.findRequiredViewAsType(source, R.id.tv_maternityLeaveDays, "field 'tvMaternityLeaveDays'", TextView.class);
    target.tvNursingLeaveDays = finder.findRequiredViewAsType(source, R.id.tv_nursingLeaveDays, "field 'tvNursingLeaveDays'", TextView.class);
    target.tvMedicalDays = finder.findRequiredViewAsType(source, R.id.tv_medicalDays, "field 'tvMedicalDays'", TextView.class);
    target.tvAbsenceDays = finder.findRequiredViewAsType(source, R.id.tv_absenceDays, "field 'tvAbsenceDays'", TextView.class);
    target.tvPunitiveDays = finder.findRequiredViewAsType(source, R.id.tv_punitiveDays, "field 'tvPunitiveDays'", TextView.class);
    target.tvExtraDays = finder.findRequiredViewAsType(source, R.id.tv_extraDays, "field 'tvExtraDays'", TextView.class);
    target.tvExtraPayDays = finder.findRequiredViewAsType(source, R.id.tv_extraPayDays, "field 'tvExtraPayDays'", TextView.class);
    target.tvStatutoryHoliday = finder.findRequiredViewAsType(source, R.id.tv_statutoryHoliday, "field 'tvStatutoryHoliday'", TextView.class);
    target.tvDeductionMoney = finder.findRequiredViewAsType(source, R.id.tv_deductionMoney, "field 'tvDeductionMoney'", TextView.class);
    target.tvOvertimeNofeeTimes = finder.findRequiredViewAsType(source, R.id.tv_overtimeNofeeTimes, "field 'tvOvertimeNofeeTimes'", TextView.class);
    target.tvLunchMoney = finder.findRequiredViewAsType(source, R.id.tv_lunchMoney, "field 'tvLunchMoney'", TextView.class);
    target.tvHandleDesc = finder.findRequiredViewAsType(source, R.id.tv_handleDesc, "field 'tvHandleDesc'", TextView.class);
    target.tvDataStatuse = finder.findRequiredViewAsType(source, R.id.tv_dataStatuse, "field 'tvDataStatuse'", TextView.class);
    target.tvRegisterName = finder.findRequiredViewAsType(source, R.id.tv_registerName, "field 'tvRegisterName'", TextView.class);
    target.tvRegisterTime = finder.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", TextView.class);
    target.tvCheckorName = finder.findRequiredViewAsType(source, R.id.tv_checkorName, "field 'tvCheckorName'", TextView.class);
    target.tvCheckTime = finder.findRequiredViewAsType(source, R.id.tv_checkTime, "field 'tvCheckTime'", TextView.class);
    target.tvApprManName = finder.findRequiredViewAsType(source, R.id.tv_apprManName, "field 'tvApprManName'", TextView.class);
    // The id is written tv_ApprManTime with a capital A, unlike its neighbours, so the layout must
    // declare it with exactly that case.
    target.tvApprManTime = finder.findRequiredViewAsType(source, R.id.tv_ApprManTime, "field 'tvApprManTime'", TextView.class);
    // This is the last of the 40 lookups; a view added to the layout needs a line here and a
    // matching null assignment in unbind().
    target.tvOccupationalInjuryDays = finder.findRequiredViewAsType(source, R.id.tv_occupationalInjuryDays, "field 'tvOccupationalInjuryDays'", TextView.class);
  }

  /**
   * Releases the fragment's view references, for example when its view is destroyed, so the
   * fragment no longer holds views of a discarded layout.
   */
  @Override
  public void unbind() {
    // Copies the field to a local so the check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind() finds target already null and fails fast rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here in the same order; a field bound above but
    // left out here would keep its view alive.
    target.tvAttendyearMonth = null;
    target.tvStaffName = null;
    target.tvNaturalDays = null;
    target.tvWorkDays = null;
    target.tvPaidSalaryDays = null;
    target.tvRebackDescribe = null;
    target.tvOnPositionDays = null;
    target.tvLunchFee = null;
    target.tvLateTimes = null;
    target.tvEarlierTimes = null;
    target.tvPaidSickDays = null;
    target.tvSickDays = null;
    target.tvOutworkDays = null;
    target.tvPrivateDays = null;
    target.tvTurnOnDays = null;
    target.tvPaidDays = null;
    target.tvMarriageDays = null;
    target.tvFuneralDays = null;
    target.tvTripDays = null;
    target.tvPrenatalDays = null;
    target.tvMaternityLeaveDays = null;
    target.tvNursingLeaveDays = null;
    target.tvMedicalDays = null;
    target.tvAbsenceDays = null;
    target.tvPunitiveDays = null;
    target.tvExtraDays = null;
    target.tvExtraPayDays = null;
    target.tvStatutoryHoliday = null;
    target.tvDeductionMoney = null;
    target.tvOvertimeNofeeTimes = null;
    target.tvLunchMoney = null;
    target.tvHandleDesc = null;
    target.tvDataStatuse = null;
    target.tvRegisterName = null;
    target.tvRegisterTime = null;
    target.tvCheckorName = null;
    target.tvCheckTime = null;
    target.tvApprManName = null;
    target.tvApprManTime = null;
    target.tvOccupationalInjuryDays = null;

    // Clearing target last is what makes a repeated unbind() hit the exception above.
    this.target = null;
  }
}
