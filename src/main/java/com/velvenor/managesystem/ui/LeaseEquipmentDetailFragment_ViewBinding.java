/*
 * Assigns the ten annotated view fields of a LeaseEquipmentDetailFragment from a source view and
 * clears them on unbind. The constructor looks up each view by id through the Finder, taking
 * tvLeaseDaysColon as a TextView and the other nine as EditText, which matches the fragment's
 * declarations. unbind sets the same ten fields to null and then clears the target reference. A
 * field added to the fragment needs a line in both methods.
 */
package com.velvenor.managesystem.ui;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LeaseEquipmentDetailFragment_ViewBinding <T extends LeaseEquipmentDetailFragment> implements Unbinder {
  protected T target;

  public LeaseEquipmentDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the source or the view
    // has another class, so binding fails before any field is used.
    target.tvEquipmentTypeColon = finder.findRequiredViewAsType(source, R.id.tv_equipmentTypeColon, "field 'tvEquipmentTypeColon'", EditText.class);
    target.tvEquipmentArgsRequireColon = finder.findRequiredViewAsType(source, R.id.tv_equipmentArgsRequireColon, "field 'tvEquipmentArgsRequireColon'", EditText.class);
    target.tvLeaseAmountColon = finder.findRequiredViewAsType(source, R.id.tv_leaseAmountColon, "field 'tvLeaseAmountColon'", EditText.class);
    target.tvLeaseDaysColon = finder.findRequiredViewAsType(source, R.id.tv_leaseDaysColon, "field 'tvLeaseDaysColon'", TextView.class);
    target.tvLeaseFeeStandardColon = finder.findRequiredViewAsType(source, R.id.tv_leaseFeeStandardColon, "field 'tvLeaseFeeStandardColon'", EditText.class);
    target.tvLeaseFeeTotalColon = finder.findRequiredViewAsType(source, R.id.tv_leaseFeeTotalColon, "field 'tvLeaseFeeTotalColon'", EditText.class);
    target.tvEarnestStarndardColon = finder.findRequiredViewAsType(source, R.id.tv_earnestStarndardColon, "field 'tvEarnestStarndardColon'", EditText.class);
    target.tvEarnestFeeTotalColon = finder.findRequiredViewAsType(source, R.id.tv_earnestFeeTotalColon, "field 'tvEarnestFeeTotalColon'", EditText.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", EditText.class);
    target.tvRegisterTime = finder.findRequiredViewAsType(source, R.id.tv_registerTime, "field 'tvRegisterTime'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEquipmentTypeColon = null;
    target.tvEquipmentArgsRequireColon = null;
    target.tvLeaseAmountColon = null;
    target.tvLeaseDaysColon = null;
    target.tvLeaseFeeStandardColon = null;
    target.tvLeaseFeeTotalColon = null;
    target.tvEarnestStarndardColon = null;
    target.tvEarnestFeeTotalColon = null;
    target.tvRegister = null;
    target.tvRegisterTime = null;

    this.target = null;
  }
}
