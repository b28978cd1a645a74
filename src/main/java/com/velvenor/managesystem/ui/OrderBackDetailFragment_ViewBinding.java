/*
 * Binds the views of the return-bill detail layout to fields of an OrderBackDetailFragment, and
 * clears them again, through ButterKnife's Finder and Unbinder. The constructor looks up each view
 * by its resource id in the given source and stores it, cast to its type, in the matching field of
 * the target. It also keeps the target so that unbind can later null those same fields. Unbind
 * works only once: the second call finds no target and throws.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class OrderBackDetailFragment_ViewBinding<T extends OrderBackDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set from construction until unbind, and unbind
   * uses null here to mean the bindings are already cleared.
   */
  protected T target;

  /**
   * Each "Required" lookup expects the id to exist in the source's view tree. The quoted text
   * names the field so a failed lookup can report which binding broke. Adding a view field to the
   * fragment needs a matching line both here and in unbind.
   */
  public OrderBackDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvMinbillno = finder.findRequiredViewAsType(source, R.id.slv_minbillno, "field 'slvMinbillno'", SingleLineView.class);
    target.slvMsupplyName = finder.findRequiredViewAsType(source, R.id.slv_msupplyName, "field 'slvMsupplyName'", SingleLineView.class);
    target.slvMaterialKindName = finder.findRequiredViewAsType(source, R.id.slv_materialKindName, "field 'slvMaterialKindName'", SingleLineView.class);
    target.slvStorageName = finder.findRequiredViewAsType(source, R.id.slv_storageName, "field 'slvStorageName'", SingleLineView.class);
    target.slvMinappmanName = finder.findRequiredViewAsType(source, R.id.slv_minappmanName, "field 'slvMinappmanName'", SingleLineView.class);
    target.slvMinappmanDeptName = finder.findRequiredViewAsType(source, R.id.slv_minappmanDeptName, "field 'slvMinappmanDeptName'", SingleLineView.class);
    target.slvMinappDate = finder.findRequiredViewAsType(source, R.id.slv_minappDate, "field 'slvMinappDate'", SingleLineView.class);
    target.slvMquamanName = finder.findRequiredViewAsType(source, R.id.slv_mquamanName, "field 'slvMquamanName'", SingleLineView.class);
    target.slvMquaDate = finder.findRequiredViewAsType(source, R.id.slv_mquaDate, "field 'slvMquaDate'", SingleLineView.class);
    target.slvInvoiceNo = finder.findRequiredViewAsType(source, R.id.slv_invoiceNo, "field 'slvInvoiceNo'", SingleLineView.class);
    target.slvMinCom = finder.findRequiredViewAsType(source, R.id.slv_minCom, "field 'slvMinCom'", SingleLineView.class);
    target.slvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'slvRemark'", SingleLineView.class);
    target.slvMinbillStatusName = finder.findRequiredViewAsType(source, R.id.slv_minbillStatusName, "field 'slvMinbillStatusName'", SingleLineView.class);
    target.slvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'slvRegStaffName'", SingleLineView.class);
    target.slvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'slvRegDate'", SingleLineView.class);
    target.slvMindealmanName = finder.findRequiredViewAsType(source, R.id.slv_mindealmanName, "field 'slvMindealmanName'", SingleLineView.class);
    target.slvMindealDate = finder.findRequiredViewAsType(source, R.id.slv_mindealDate, "field 'slvMindealDate'", SingleLineView.class);
    // The only binding that is not a SingleLineView. It is typed as LinearLayout, so the layout's
    // ll_retailIn element must be a LinearLayout for the cast to succeed.
    target.llRetailIn = finder.findRequiredViewAsType(source, R.id.ll_retailIn, "field 'llRetailIn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the fragment's references to views that belong to a layout
    // that may be destroyed.
    target.slvMinbillno = null;
    target.slvMsupplyName = null;
    target.slvMaterialKindName = null;
    target.slvStorageName = null;
    target.slvMinappmanName = null;
    target.slvMinappmanDeptName = null;
    target.slvMinappDate = null;
    target.slvMquamanName = null;
    target.slvMquaDate = null;
    target.slvInvoiceNo = null;
    target.slvMinCom = null;
    target.slvRemark = null;
    target.slvMinbillStatusName = null;
    target.slvRegStaffName = null;
    target.slvRegDate = null;
    target.slvMindealmanName = null;
    target.slvMindealDate = null;
    target.llRetailIn = null;

    this.target = null;
  }
}
