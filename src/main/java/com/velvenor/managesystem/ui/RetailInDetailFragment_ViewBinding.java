/*
 * Binds the views of a retail-in detail screen to fields of a RetailInDetailFragment and later
 * releases them. The constructor looks up each view by its resource id through the Butter Knife
 * Finder, checks it against the expected class, and assigns it to the matching field on the
 * target. Seventeen fields are SingleLineView rows and one is a LinearLayout. unbind nulls every
 * one of those fields and then the target itself. The constructor has to run first, and unbind can
 * succeed only once.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class RetailInDetailFragment_ViewBinding<T extends RetailInDetailFragment> implements Unbinder {
    /**
     * Holds the fragment whose fields were filled. unbind sets it to null, and that null is what
     * marks the bindings as cleared.
     */
    protected T target;

    /**
     * obj is the view source handed to Finder. findRequiredViewAsType fails when an id is absent
     * or the view has another class, so a layout missing any of these ids cannot be bound.
     */
    public RetailInDetailFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        // The quoted string names the field, so a lookup failure reports which binding broke.
        t.slvMinbillno = finder.findRequiredViewAsType(obj, R.id.slv_minbillno, "field 'slvMinbillno'", SingleLineView.class);
        t.slvMsupplyName = finder.findRequiredViewAsType(obj, R.id.slv_msupplyName, "field 'slvMsupplyName'", SingleLineView.class);
        t.slvMaterialKindName = finder.findRequiredViewAsType(obj, R.id.slv_materialKindName, "field 'slvMaterialKindName'", SingleLineView.class);
        t.slvStorageName = finder.findRequiredViewAsType(obj, R.id.slv_storageName, "field 'slvStorageName'", SingleLineView.class);
        t.slvMinappmanName = finder.findRequiredViewAsType(obj, R.id.slv_minappmanName, "field 'slvMinappmanName'", SingleLineView.class);
        t.slvMinappmanDeptName = finder.findRequiredViewAsType(obj, R.id.slv_minappmanDeptName, "field 'slvMinappmanDeptName'", SingleLineView.class);
        t.slvMinappDate = finder.findRequiredViewAsType(obj, R.id.slv_minappDate, "field 'slvMinappDate'", SingleLineView.class);
        t.slvMquamanName = finder.findRequiredViewAsType(obj, R.id.slv_mquamanName, "field 'slvMquamanName'", SingleLineView.class);
        t.slvMquaDate = finder.findRequiredViewAsType(obj, R.id.slv_mquaDate, "field 'slvMquaDate'", SingleLineView.class);
        t.slvInvoiceNo = finder.findRequiredViewAsType(obj, R.id.slv_invoiceNo, "field 'slvInvoiceNo'", SingleLineView.class);
        t.slvMinCom = finder.findRequiredViewAsType(obj, R.id.slv_minCom, "field 'slvMinCom'", SingleLineView.class);
        t.slvRemark = finder.findRequiredViewAsType(obj, R.id.slv_remark, "field 'slvRemark'", SingleLineView.class);
        t.slvMinbillStatusName = finder.findRequiredViewAsType(obj, R.id.slv_minbillStatusName, "field 'slvMinbillStatusName'", SingleLineView.class);
        t.slvRegStaffName = finder.findRequiredViewAsType(obj, R.id.slv_regStaffName, "field 'slvRegStaffName'", SingleLineView.class);
        t.slvRegDate = finder.findRequiredViewAsType(obj, R.id.slv_regDate, "field 'slvRegDate'", SingleLineView.class);
        t.slvMindealmanName = finder.findRequiredViewAsType(obj, R.id.slv_mindealmanName, "field 'slvMindealmanName'", SingleLineView.class);
        t.slvMindealDate = finder.findRequiredViewAsType(obj, R.id.slv_mindealDate, "field 'slvMindealDate'", SingleLineView.class);
        // This is the only binding that is not a SingleLineView, so its layout id must resolve to
        // a LinearLayout.
        t.llRetailIn = finder.findRequiredViewAsType(obj, R.id.ll_retailIn, "field 'llRetailIn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the check and the clearing below act on one reference.
        T target = this.target;

        // A second call finds the target already null and throws rather than silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        // Dropped last, after the fragment's own fields are cleared, so this binding holds no
        // reference to the fragment afterwards.
        this.target = null;
    }
}
