/*
 * Fills the plot mapping fragment's fifteen annotated view fields by id from a source, and clears
 * them again on unbind. The constructor keeps the target so unbind can null each field. After that
 * the target is dropped, so a second unbind throws.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlotmappinginformationDetailFragment_ViewBinding<T extends PlotmappinginformationDetailFragment> implements Unbinder {
  /**
   * Held until unbind; null afterward marks the bindings as cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType looks up each id in the source and casts the view to the given widget
   * type. The quoted field name goes into its error message when a view is missing or of the wrong
   * type.
   */
  public PlotmappinginformationDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slTplotName = finder.findRequiredViewAsType(source, R.id.sl_tplotName, "field 'slTplotName'", SingleLineView.class);
    target.slContactInformation = finder.findRequiredViewAsType(source, R.id.sl_contactInformation, "field 'slContactInformation'", SingleLineView.class);
    target.slAddress = finder.findRequiredViewAsType(source, R.id.sl_address, "field 'slAddress'", SingleLineView.class);
    target.slPlotArea = finder.findRequiredViewAsType(source, R.id.sl_plotArea, "field 'slPlotArea'", SingleLineView.class);
    // The description row is a MultiLinesView, unlike the fourteen SingleLineView rows.
    target.slWplotDepict = finder.findRequiredViewAsType(source, R.id.sl_wplotDepict, "field 'slWplotDepict'", MultiLinesView.class);
    target.slFileOriginalName = finder.findRequiredViewAsType(source, R.id.sl_fileOriginalName, "field 'slFileOriginalName'", SingleLineView.class);
    target.slRegion = finder.findRequiredViewAsType(source, R.id.sl_region, "field 'slRegion'", SingleLineView.class);
    target.slvOrganization = finder.findRequiredViewAsType(source, R.id.slv_organization, "field 'slvOrganization'", SingleLineView.class);
    target.slCheckArea = finder.findRequiredViewAsType(source, R.id.sl_checkArea, "field 'slCheckArea'", SingleLineView.class);
    target.slRegStaffName = finder.findRequiredViewAsType(source, R.id.sl_regStaffName, "field 'slRegStaffName'", SingleLineView.class);
    target.slRegDate = finder.findRequiredViewAsType(source, R.id.sl_regDate, "field 'slRegDate'", SingleLineView.class);
    target.slDataStatus = finder.findRequiredViewAsType(source, R.id.sl_dataStatus, "field 'slDataStatus'", SingleLineView.class);
    target.slCheckStaffName = finder.findRequiredViewAsType(source, R.id.sl_checkStaffName, "field 'slCheckStaffName'", SingleLineView.class);
    target.slCheckDate = finder.findRequiredViewAsType(source, R.id.sl_checkDate, "field 'slCheckDate'", SingleLineView.class);
    target.slAreaWorkInfo = finder.findRequiredViewAsType(source, R.id.sl_areaWorkInfo, "field 'slAreaWorkInfo'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since the target was already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment outlive its views without holding them.
    target.slTplotName = null;
    target.slContactInformation = null;
    target.slAddress = null;
    target.slPlotArea = null;
    target.slWplotDepict = null;
    target.slFileOriginalName = null;
    target.slRegion = null;
    target.slvOrganization = null;
    target.slCheckArea = null;
    target.slRegStaffName = null;
    target.slRegDate = null;
    target.slDataStatus = null;
    target.slCheckStaffName = null;
    target.slCheckDate = null;
    target.slAreaWorkInfo = null;

    this.target = null;
  }
}
