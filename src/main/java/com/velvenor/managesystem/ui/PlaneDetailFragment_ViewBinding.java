/*
 * Looks up PlaneDetailFragment's image, five single-line fields and next-step button by id in the
 * source view and stores them in the fragment's package-private fields. unbind clears all seven
 * and drops the target.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlaneDetailFragment_ViewBinding<T extends PlaneDetailFragment> implements Unbinder {
  protected T target;

  public PlaneDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each description string names its field in ButterKnife's error when the id is absent or the
    // view has another type, so the layout must contain all seven ids.
    target.ivPlane = finder.findRequiredViewAsType(source, R.id.iv_plane, "field 'ivPlane'", ImageView.class);
    target.slvAssetIdentNo = finder.findRequiredViewAsType(source, R.id.slv_assetIdentNo, "field 'slvAssetIdentNo'", SingleLineViewNew.class);
    target.slvDeviceIdentNo = finder.findRequiredViewAsType(source, R.id.slv_deviceIdentNo, "field 'slvDeviceIdentNo'", SingleLineViewNew.class);
    target.slvDeviceKindName = finder.findRequiredViewAsType(source, R.id.slv_deviceKindName, "field 'slvDeviceKindName'", SingleLineViewNew.class);
    target.slvDeviceName = finder.findRequiredViewAsType(source, R.id.slv_deviceName, "field 'slvDeviceName'", SingleLineViewNew.class);
    target.slvDeposit = finder.findRequiredViewAsType(source, R.id.slv_deposit, "field 'slvDeposit'", SingleLineViewNew.class);
    target.btnNextStep = finder.findRequiredViewAsType(source, R.id.btn_nextStep, "field 'btnNextStep'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPlane = null;
    target.slvAssetIdentNo = null;
    target.slvDeviceIdentNo = null;
    target.slvDeviceKindName = null;
    target.slvDeviceName = null;
    target.slvDeposit = null;
    target.btnNextStep = null;

    this.target = null;
  }
}
