/*
 * Attaches 36 view fields of RetailOutMainDetailFragment to views in its inflated layout, and
 * clears them on unbind. The constructor stores the target, then looks up each field by resource
 * id through the Finder: 35 SingleLineView fields and the LinearLayout llRootConfig. unbind nulls
 * the same 36 fields and then the target, and that null target makes any second unbind call throw
 * IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class RetailOutMainDetailFragment_ViewBinding<T extends RetailOutMainDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks this value to detect a repeated call.
   */
  protected T target;

  public RetailOutMainDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    // Stored before any lookup, so the target is kept even if a later lookup throws.
    this.target = target;
    // Each lookup is required: through the Finder, Butter Knife throws if the id is missing from
    // the source or the view is not the requested type, and the quoted field name appears in that
    // error.
    target.slvMoutbillNo = finder.findRequiredViewAsType(source, R.id.slv_moutbillNo, "field 'slvMoutbillNo'", SingleLineView.class);
    target.slvMcustomerName = finder.findRequiredViewAsType(source, R.id.slv_mcustomerName, "field 'slvMcustomerName'", SingleLineView.class);
    target.slvCustomerPhone = finder.findRequiredViewAsType(source, R.id.slv_customerPhone, "field 'slvCustomerPhone'", SingleLineView.class);
    target.slvMaterialKindName = finder.findRequiredViewAsType(source, R.id.slv_materialKindName, "field 'slvMaterialKindName'", SingleLineView.class);
    target.slvMcustomerDeptName = finder.findRequiredViewAsType(source, R.id.slv_mcustomerDeptName, "field 'slvMcustomerDeptName'", SingleLineView.class);
    target.slvMoutappmanName = finder.findRequiredViewAsType(source, R.id.slv_moutappmanName, "field 'slvMoutappmanName'", SingleLineView.class);
    target.slvMoutappDate = finder.findRequiredViewAsType(source, R.id.slv_moutappDate, "field 'slvMoutappDate'", SingleLineView.class);
    target.slvStorageName = finder.findRequiredViewAsType(source, R.id.slv_storageName, "field 'slvStorageName'", SingleLineView.class);
    target.slvDeliveryDate = finder.findRequiredViewAsType(source, R.id.slv_deliveryDate, "field 'slvDeliveryDate'", SingleLineView.class);
    target.slvInvoiceNo = finder.findRequiredViewAsType(source, R.id.slv_invoiceNo, "field 'slvInvoiceNo'", SingleLineView.class);
    target.slvMoutCom = finder.findRequiredViewAsType(source, R.id.slv_moutCom, "field 'slvMoutCom'", SingleLineView.class);
    target.slvDeliveryAddress = finder.findRequiredViewAsType(source, R.id.slv_deliveryAddress, "field 'slvDeliveryAddress'", SingleLineView.class);
    target.slvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'slvRemark'", SingleLineView.class);
    // The self-info rows form four groups bound in order: T 1–5, D 1–3, S 1–5 and F 1. Each one is
    // a separate id in the layout.
    target.slvTSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo1, "field 'slvTSelfinfo1'", SingleLineView.class);
    target.slvTSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo2, "field 'slvTSelfinfo2'", SingleLineView.class);
    target.slvTSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo3, "field 'slvTSelfinfo3'", SingleLineView.class);
    target.slvTSelfinfo4 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo4, "field 'slvTSelfinfo4'", SingleLineView.class);
    target.slvTSelfinfo5 = finder.findRequiredViewAsType(source, R.id.slv_tSelfinfo5, "field 'slvTSelfinfo5'", SingleLineView.class);
    target.slvDSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo1, "field 'slvDSelfinfo1'", SingleLineView.class);
    target.slvDSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo2, "field 'slvDSelfinfo2'", SingleLineView.class);
    target.slvDSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_dSelfinfo3, "field 'slvDSelfinfo3'", SingleLineView.class);
    target.slvSSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo1, "field 'slvSSelfinfo1'", SingleLineView.class);
    target.slvSSelfinfo2 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo2, "field 'slvSSelfinfo2'", SingleLineView.class);
    target.slvSSelfinfo3 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo3, "field 'slvSSelfinfo3'", SingleLineView.class);
    target.slvSSelfinfo4 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo4, "field 'slvSSelfinfo4'", SingleLineView.class);
    target.slvSSelfinfo5 = finder.findRequiredViewAsType(source, R.id.slv_sSelfinfo5, "field 'slvSSelfinfo5'", SingleLineView.class);
    target.slvFSelfinfo1 = finder.findRequiredViewAsType(source, R.id.slv_fSelfinfo1, "field 'slvFSelfinfo1'", SingleLineView.class);
    target.slvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'slvRegStaffName'", SingleLineView.class);
    target.slvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'slvRegDate'", SingleLineView.class);
    target.slvMoutbillStatus = finder.findRequiredViewAsType(source, R.id.slv_moutbillStatus, "field 'slvMoutbillStatus'", SingleLineView.class);
    target.slvMoutdealmanName = finder.findRequiredViewAsType(source, R.id.slv_moutdealmanName, "field 'slvMoutdealmanName'", SingleLineView.class);
    target.slvMoutdealDate = finder.findRequiredViewAsType(source, R.id.slv_moutdealDate, "field 'slvMoutdealDate'", SingleLineView.class);
    target.slvMoutconfmanName = finder.findRequiredViewAsType(source, R.id.slv_moutconfmanName, "field 'slvMoutconfmanName'", SingleLineView.class);
    // The only field bound as a LinearLayout rather than a SingleLineView. Its layout id must
    // refer to a LinearLayout or the type check fails.
    target.llRootConfig = finder.findRequiredViewAsType(source, R.id.ll_rootConfig, "field 'llRootConfig'", LinearLayout.class);

    // The invoice type and description rows are bound after the container, in their own block.
    // Their ids must also exist in every layout this fragment inflates.
    target.slvInvoiceType = finder.findRequiredViewAsType(source, R.id.slv_invoiceType, "field 'slvInvoiceType'", SingleLineView.class);
    target.slvInvoiceDesc = finder.findRequiredViewAsType(source, R.id.slv_invoiceDesc, "field 'slvInvoiceDesc'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because the target is cleared at the end of the first.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Every field set in the constructor is nulled here, so a new binding needs a matching line in
    // both places.
    target.slvMoutbillNo = null;
    target.slvMcustomerName = null;
    target.slvCustomerPhone = null;
    target.slvMaterialKindName = null;
    target.slvMcustomerDeptName = null;
    target.slvMoutappmanName = null;
    target.slvMoutappDate = null;
    target.slvStorageName = null;
    target.slvDeliveryDate = null;
    target.slvInvoiceNo = null;
    target.slvMoutCom = null;
    target.slvDeliveryAddress = null;
    target.slvRemark = null;
    target.slvTSelfinfo1 = null;
    target.slvTSelfinfo2 = null;
    target.slvTSelfinfo3 = null;
    target.slvTSelfinfo4 = null;
    target.slvTSelfinfo5 = null;
    target.slvDSelfinfo1 = null;
    target.slvDSelfinfo2 = null;
    target.slvDSelfinfo3 = null;
    target.slvSSelfinfo1 = null;
    target.slvSSelfinfo2 = null;
    target.slvSSelfinfo3 = null;
    target.slvSSelfinfo4 = null;
    target.slvSSelfinfo5 = null;
    target.slvFSelfinfo1 = null;
    target.slvRegStaffName = null;
    target.slvRegDate = null;
    target.slvMoutbillStatus = null;
    target.slvMoutdealmanName = null;
    target.slvMoutdealDate = null;
    target.slvMoutconfmanName = null;
    target.llRootConfig = null;

    // Mirrors the invoice block of the constructor.
    target.slvInvoiceType = null;
    target.slvInvoiceDesc = null;

    // Cleared last, after every field, so the guard above trips on any later call.
    this.target = null;
  }
}
