/*
 * Connects the form fragment's row fields to views in its layout and later clears them. The
 * constructor looks up each id in the source through the Finder, requires the view to be present
 * and of the stated type, and assigns it to the matching field. unbind nulls those same fields and
 * drops the target, so a second call throws.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * The type bound accepts the fragment or any subclass, so subclasses reuse these bindings for the
 * inherited rows.
 */
public class LocaleWorkQueryCountBaseFragment_ViewBinding<T extends LocaleWorkQueryCountBaseFragment> implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * The source is the root view passed to ButterKnife.bind, and every lookup below searches inside
   * it.
   */
  public LocaleWorkQueryCountBaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.slWorktypeshowvalue = finder.findRequiredViewAsType(source, R.id.sl_worktypeshowvalue, "field 'slWorktypeshowvalue'", SingleLineView.class);
    target.slWorkstartdate = finder.findRequiredViewAsType(source, R.id.sl_workstartdate, "field 'slWorkstartdate'", SingleLineView.class);
    target.slWorkenddate = finder.findRequiredViewAsType(source, R.id.sl_workenddate, "field 'slWorkenddate'", SingleLineView.class);
    target.slWorkernames = finder.findRequiredViewAsType(source, R.id.sl_workernames, "field 'slWorkernames'", SingleLineView.class);
    target.slAreaname = finder.findRequiredViewAsType(source, R.id.sl_areaname, "field 'slAreaname'", SingleLineView.class);
    target.slRegion = finder.findRequiredViewAsType(source, R.id.sl_region, "field 'slRegion'", SingleLineView.class);
    target.slPrice = finder.findRequiredViewAsType(source, R.id.sl_price, "field 'slPrice'", SingleLineView.class);
    target.slAreaWork = finder.findRequiredViewAsType(source, R.id.sl_area_work, "field 'slAreaWork'", SingleLineView.class);
    target.slOtherCost = finder.findRequiredViewAsType(source, R.id.sl_otherCost, "field 'slOtherCost'", SingleLineView.class);
    target.slTotalcost = finder.findRequiredViewAsType(source, R.id.sl_totalcost, "field 'slTotalcost'", SingleLineView.class);
    target.slIspayName = finder.findRequiredViewAsType(source, R.id.sl_ispayName, "field 'slIspayName'", SingleLineView.class);
    target.slPayedcost = finder.findRequiredViewAsType(source, R.id.sl_payedcost, "field 'slPayedcost'", SingleLineView.class);
    target.slUnpay = finder.findRequiredViewAsType(source, R.id.sl_unpay, "field 'slUnpay'", SingleLineView.class);
    target.slRegStaffNameWork = finder.findRequiredViewAsType(source, R.id.sl_regStaffName_work, "field 'slRegStaffNameWork'", SingleLineView.class);
    target.slRegDateWork = finder.findRequiredViewAsType(source, R.id.sl_regDate_work, "field 'slRegDateWork'", SingleLineView.class);
    target.slDataStatusName = finder.findRequiredViewAsType(source, R.id.sl_dataStatusName, "field 'slDataStatusName'", SingleLineView.class);
    target.slJoinStaffName = finder.findRequiredViewAsType(source, R.id.sl_joinStaffName, "field 'slJoinStaffName'", SingleLineView.class);
    // The device number field is bound to the sl_deviceIdentNo id, so the field name and layout id
    // differ here.
    target.slDeviceNo = finder.findRequiredViewAsType(source, R.id.sl_deviceIdentNo, "field 'slDeviceNo'", SingleLineView.class);
    target.slDeviceName = finder.findRequiredViewAsType(source, R.id.sl_devicename, "field 'slDeviceName'", SingleLineView.class);
    target.slWeatherName = finder.findRequiredViewAsType(source, R.id.sl_weatherName, "field 'slWeatherName'", SingleLineView.class);
    // This is the one lookup that expects a MultiLinesView; changing the row's view type in the
    // layout or the field requires changing this class.
    target.slWeatherInfo = finder.findRequiredViewAsType(source, R.id.sl_weatherInfo, "field 'slWeatherInfo'", MultiLinesView.class);
    target.slCropInfoTypeName = finder.findRequiredViewAsType(source, R.id.sl_cropInfoTypeName, "field 'slCropInfoTypeName'", SingleLineView.class);
    target.slCropInfoNo = finder.findRequiredViewAsType(source, R.id.sl_cropInfoNo, "field 'slCropInfoNo'", SingleLineView.class);
    target.slCropInfoNum = finder.findRequiredViewAsType(source, R.id.sl_cropInfoNum, "field 'slCropInfoNum'", SingleLineView.class);
    target.slTechnicalParam = finder.findRequiredViewAsType(source, R.id.sl_technicalParam, "field 'slTechnicalParam'", SingleLineView.class);
    target.slLandDeepth = finder.findRequiredViewAsType(source, R.id.sl_landDeepth, "field 'slLandDeepth'", SingleLineView.class);
    target.slWarrantyCost = finder.findRequiredViewAsType(source, R.id.sl_warrantyCost, "field 'slWarrantyCost'", SingleLineView.class);
    target.slOilNum = finder.findRequiredViewAsType(source, R.id.sl_oilNum, "field 'slOilNum'", SingleLineView.class);
    target.slOilNo = finder.findRequiredViewAsType(source, R.id.sl_oilNo, "field 'slOilNo'", SingleLineView.class);
    target.slRepairUse = finder.findRequiredViewAsType(source, R.id.sl_repairUse, "field 'slRepairUse'", SingleLineView.class);
    target.slWorkLocation = finder.findRequiredViewAsType(source, R.id.sl_workLocation, "field 'slWorkLocation'", SingleLineView.class);
    target.slOldWeight = finder.findRequiredViewAsType(source, R.id.sl_oldWeight, "field 'slOldWeight'", SingleLineView.class);
    target.slAfterProcessWeight = finder.findRequiredViewAsType(source, R.id.sl_afterProcessWeight, "field 'slAfterProcessWeight'", SingleLineView.class);
    target.slElectricityNum = finder.findRequiredViewAsType(source, R.id.sl_electricityNum, "field 'slElectricityNum'", SingleLineView.class);
    target.slWaterNum = finder.findRequiredViewAsType(source, R.id.sl_waterNum, "field 'slWaterNum'", SingleLineView.class);
    target.slPickupLocation = finder.findRequiredViewAsType(source, R.id.sl_pickupLocation, "field 'slPickupLocation'", SingleLineView.class);
    target.slDeliveryLocation = finder.findRequiredViewAsType(source, R.id.sl_deliveryLocation, "field 'slDeliveryLocation'", SingleLineView.class);
    target.slSoilInfo = finder.findRequiredViewAsType(source, R.id.sl_soilInfo, "field 'slSoilInfo'", SingleLineView.class);
    target.slRemarkWork = finder.findRequiredViewAsType(source, R.id.sl_remark_work, "field 'slRemarkWork'", SingleLineView.class);
    target.slDocBlob = finder.findRequiredViewAsType(source, R.id.sl_docBlob, "field 'slDocBlob'", SingleLineView.class);
    target.slCheckStaffName = finder.findRequiredViewAsType(source, R.id.sl_checkStaffName, "field 'slCheckStaffName'", SingleLineView.class);
  }

  /**
   * Releases the fragment's references to its views so that they can be collected once the view is
   * destroyed.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a target already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here; a new bound row needs a line in both
    // places.
    target.slWorktypeshowvalue = null;
    target.slWorkstartdate = null;
    target.slWorkenddate = null;
    target.slWorkernames = null;
    target.slAreaname = null;
    target.slRegion = null;
    target.slPrice = null;
    target.slAreaWork = null;
    target.slOtherCost = null;
    target.slTotalcost = null;
    target.slIspayName = null;
    target.slPayedcost = null;
    target.slUnpay = null;
    target.slRegStaffNameWork = null;
    target.slRegDateWork = null;
    target.slDataStatusName = null;
    target.slJoinStaffName = null;
    target.slDeviceNo = null;
    target.slDeviceName = null;
    target.slWeatherName = null;
    target.slWeatherInfo = null;
    target.slCropInfoTypeName = null;
    target.slCropInfoNo = null;
    target.slCropInfoNum = null;
    target.slTechnicalParam = null;
    target.slLandDeepth = null;
    target.slWarrantyCost = null;
    target.slOilNum = null;
    target.slOilNo = null;
    target.slRepairUse = null;
    target.slWorkLocation = null;
    target.slOldWeight = null;
    target.slAfterProcessWeight = null;
    target.slElectricityNum = null;
    target.slWaterNum = null;
    target.slPickupLocation = null;
    target.slDeliveryLocation = null;
    target.slSoilInfo = null;
    target.slRemarkWork = null;
    target.slDocBlob = null;
    target.slCheckStaffName = null;

    // Clearing the target makes the guard above throw on any later call.
    this.target = null;
  }
}
