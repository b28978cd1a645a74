/*
 * Fills the fifteen @BindView fields of SealUseDetailFragment from its layout and clears them
 * again. The constructor looks up each id in the given source and stores the typed view in the
 * matching fragment field. unbind sets all of those fields to null and then drops the target, so
 * it may run only once per binding.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 生成的视图绑定类
 */
public class SealUseDetailFragment_ViewBinding<T extends SealUseDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled, set to null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  public SealUseDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the layout or the view is
    // not of the expected type, and the quoted text names the field in that message.
    target.slvApplyNo = finder.findRequiredViewAsType(source, R.id.slv_applyNo, "field 'slvApplyNo'", SingleLineView.class);
    target.slvRegStaffName2 = finder.findRequiredViewAsType(source, R.id.slv_regStaffName2, "field 'slvRegStaffName2'", SingleLineView.class);
    target.slvApplydeptName = finder.findRequiredViewAsType(source, R.id.slv_applydeptName, "field 'slvApplydeptName'", SingleLineView.class);
    target.slvApplydeptDate = finder.findRequiredViewAsType(source, R.id.slv_applydeptDate, "field 'slvApplydeptDate'", SingleLineView.class);
    target.slvSealsType = finder.findRequiredViewAsType(source, R.id.slv_sealsType, "field 'slvSealsType'", SingleLineView.class);
    // slv_applyText is looked up as a MultiLinesView, so each field's type must match the widget
    // used in the layout.
    target.slvApplyText = finder.findRequiredViewAsType(source, R.id.slv_applyText, "field 'slvApplyText'", MultiLinesView.class);
    target.clvIsCarryOutName = finder.findRequiredViewAsType(source, R.id.clv_isCarryOutName, "field 'clvIsCarryOutName'", CheckLineView.class);
    target.slvUseName = finder.findRequiredViewAsType(source, R.id.slv_useName, "field 'slvUseName'", SingleLineView.class);
    target.slvDocBlob = finder.findRequiredViewAsType(source, R.id.slv_docBlob, "field 'slvDocBlob'", SingleLineView.class);
    target.slvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'slvRegDate'", SingleLineView.class);
    // The slv_dataStatus id fills the field named slvDataStatusName.
    target.slvDataStatusName = finder.findRequiredViewAsType(source, R.id.slv_dataStatus, "field 'slvDataStatusName'", SingleLineView.class);
    target.slvAgent = finder.findRequiredViewAsType(source, R.id.slv_agent, "field 'slvAgent'", SingleLineView.class);
    target.slvActUseDays = finder.findRequiredViewAsType(source, R.id.slv_actUseDays, "field 'slvActUseDays'", SingleLineView.class);
    target.slvActBackDays = finder.findRequiredViewAsType(source, R.id.slv_actBackDays, "field 'slvActBackDays'", SingleLineView.class);
    target.slvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'slvRemark'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Dropping these references lets the fragment outlive its view without holding on to it.
    target.slvApplyNo = null;
    target.slvRegStaffName2 = null;
    target.slvApplydeptName = null;
    target.slvApplydeptDate = null;
    target.slvSealsType = null;
    target.slvApplyText = null;
    target.clvIsCarryOutName = null;
    target.slvUseName = null;
    target.slvDocBlob = null;
    target.slvRegDate = null;
    target.slvDataStatusName = null;
    target.slvAgent = null;
    target.slvActUseDays = null;
    target.slvActBackDays = null;
    target.slvRemark = null;

    this.target = null;
  }
}
