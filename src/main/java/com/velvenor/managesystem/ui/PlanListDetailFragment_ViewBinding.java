/*
 * Binds each @BindView field of a PlanListDetailFragment by finding its id in the source and
 * casting it to the declared type, then clears them all on unbind. The constructor is the only
 * place the fields are set, and unbind is the only place they are cleared. Keeping the target
 * reference until unbind is what limits unbinding to a single call.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlanListDetailFragment_ViewBinding<T extends PlanListDetailFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public PlanListDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type. The layout must therefore contain all 23 ids.
    target.tvCheckStaffName = finder.findRequiredViewAsType(source, R.id.tv_checkStaffName, "field 'tvCheckStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRunState = finder.findRequiredViewAsType(source, R.id.tv_runState, "field 'tvRunState'", SingleLineViewNew.class);
    target.tvDeposit = finder.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", SingleLineViewNew.class);
    target.tvLoadAmount = finder.findRequiredViewAsType(source, R.id.tv_loadAmount, "field 'tvLoadAmount'", SingleLineViewNew.class);
    target.tvExitCode = finder.findRequiredViewAsType(source, R.id.tv_exitCode, "field 'tvExitCode'", SingleLineViewNew.class);
    target.tvWorkHours = finder.findRequiredViewAsType(source, R.id.tv_workHours, "field 'tvWorkHours'", SingleLineViewNew.class);
    target.tvWorkMonths = finder.findRequiredViewAsType(source, R.id.tv_workMonths, "field 'tvWorkMonths'", SingleLineViewNew.class);
    target.tvMaxWorkSpeed = finder.findRequiredViewAsType(source, R.id.tv_maxWorkSpeed, "field 'tvMaxWorkSpeed'", SingleLineViewNew.class);
    target.tvWorkWidth = finder.findRequiredViewAsType(source, R.id.tv_workWidth, "field 'tvWorkWidth'", SingleLineViewNew.class);
    target.tvDeviceMadeDate = finder.findRequiredViewAsType(source, R.id.tv_deviceMadeDate, "field 'tvDeviceMadeDate'", SingleLineViewNew.class);
    target.tvDeviceMadeFac = finder.findRequiredViewAsType(source, R.id.tv_deviceMadeFac, "field 'tvDeviceMadeFac'", SingleLineViewNew.class);
    target.tvPlantAssorgName = finder.findRequiredViewAsType(source, R.id.tv_plantAssorgName, "field 'tvPlantAssorgName'", SingleLineViewNew.class);
    target.tvPlantName = finder.findRequiredViewAsType(source, R.id.tv_plantName, "field 'tvPlantName'", SingleLineViewNew.class);
    target.tvServiceDate = finder.findRequiredViewAsType(source, R.id.tv_serviceDate, "field 'tvServiceDate'", SingleLineViewNew.class);
    target.tvDeviceType = finder.findRequiredViewAsType(source, R.id.tv_deviceType, "field 'tvDeviceType'", SingleLineViewNew.class);
    target.tvAssetIdentNo = finder.findRequiredViewAsType(source, R.id.tv_assetIdentNo, "field 'tvAssetIdentNo'", SingleLineViewNew.class);
    target.tvDeviceIdentNo = finder.findRequiredViewAsType(source, R.id.tv_deviceIdentNo, "field 'tvDeviceIdentNo'", SingleLineViewNew.class);
    target.tvDeviceName = finder.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tvDeviceName'", SingleLineViewNew.class);
    target.tvDeviceKind = finder.findRequiredViewAsType(source, R.id.tv_deviceKind, "field 'tvDeviceKind'", SingleLineViewNew.class);
    target.tvCheckDate = finder.findRequiredViewAsType(source, R.id.tv_checkDate, "field 'tvCheckDate'", SingleLineViewNew.class);
    // The picture is the only binding that is a plain ImageView rather than a SingleLineViewNew.
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is nulled so the fragment keeps no reference to these views once unbound.
    target.tvCheckStaffName = null;
    target.tvRegDate = null;
    target.tvRegStaffName = null;
    target.tvRunState = null;
    target.tvDeposit = null;
    target.tvLoadAmount = null;
    target.tvExitCode = null;
    target.tvWorkHours = null;
    target.tvWorkMonths = null;
    target.tvMaxWorkSpeed = null;
    target.tvWorkWidth = null;
    target.tvDeviceMadeDate = null;
    target.tvDeviceMadeFac = null;
    target.tvPlantAssorgName = null;
    target.tvPlantName = null;
    target.tvServiceDate = null;
    target.tvDeviceType = null;
    target.tvAssetIdentNo = null;
    target.tvDeviceIdentNo = null;
    target.tvDeviceName = null;
    target.tvDeviceKind = null;
    target.tvCheckDate = null;
    target.ivPicture = null;

    // Set last, so only a call that got this far makes further unbinds fail.
    this.target = null;
  }
}
