/*
 * Assigns and clears the SingleLineView fields of a CustomerBillDetailFragment. The constructor
 * looks up each view by id in the source and stores it in the matching field. unbind sets every
 * field, and the held target, back to null. One instance serves a single bind and unbind cycle.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerBillDetailFragment_ViewBinding<T extends CustomerBillDetailFragment>
        implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks that the bindings are gone.
     */
    protected T target;

    public CustomerBillDetailFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required: a missing view, or one of another type, is an error that names
        // the field through the quoted text.
        target.slvPartName = finder.findRequiredViewAsType(source, R.id.slv_partName, "field 'slvPartName'", SingleLineView.class);
        target.slvContractCode = finder.findRequiredViewAsType(source, R.id.slv_contractCode, "field 'slvContractCode'", SingleLineView.class);
        target.slvContractName = finder.findRequiredViewAsType(source, R.id.slv_contractName, "field 'slvContractName'", SingleLineView.class);
        target.slvContractSignDate = finder.findRequiredViewAsType(source, R.id.slv_contractSignDate, "field 'slvContractSignDate'", SingleLineView.class);
        // The kind row is looked up by slv_contractKind but stored in slvContractKindName.
        target.slvContractKindName = finder.findRequiredViewAsType(source, R.id.slv_contractKind, "field 'slvContractKindName'", SingleLineView.class);
        target.slvRequireDate = finder.findRequiredViewAsType(source, R.id.slv_requireDate, "field 'slvRequireDate'", SingleLineView.class);
        target.slvContractAmount = finder.findRequiredViewAsType(source, R.id.slv_contractAmount, "field 'slvContractAmount'", SingleLineView.class);
        target.slvMakedContractAmount = finder.findRequiredViewAsType(source, R.id.slv_makedContractAmount, "field 'slvMakedContractAmount'", SingleLineView.class);
        target.slvResidualContractAmount = finder.findRequiredViewAsType(source, R.id.slv_residualContractAmount, "field 'slvResidualContractAmount'", SingleLineView.class);
        target.slvMakedInvoiceAmount = finder.findRequiredViewAsType(source, R.id.slv_makedInvoiceAmount, "field 'slvMakedInvoiceAmount'", SingleLineView.class);
        target.slvResidualInvoiceAmount = finder.findRequiredViewAsType(source, R.id.slv_residualInvoiceAmount, "field 'slvResidualInvoiceAmount'", SingleLineView.class);
        target.slvRespManName = finder.findRequiredViewAsType(source, R.id.slv_respManName, "field 'slvRespManName'", SingleLineView.class);
        target.slvDataStatusName = finder.findRequiredViewAsType(source, R.id.slv_dataStatusName, "field 'slvDataStatusName'", SingleLineView.class);
        target.slvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'slvRegStaffName'", SingleLineView.class);
        target.slvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'slvRegDate'", SingleLineView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slvPartName = null;
        target.slvContractCode = null;
        target.slvContractName = null;
        target.slvContractSignDate = null;
        target.slvContractKindName = null;
        target.slvRequireDate = null;
        target.slvContractAmount = null;
        target.slvMakedContractAmount = null;
        target.slvResidualContractAmount = null;
        target.slvMakedInvoiceAmount = null;
        target.slvResidualInvoiceAmount = null;
        target.slvRespManName = null;
        target.slvDataStatusName = null;
        target.slvRegStaffName = null;
        target.slvRegDate = null;

        // Clearing the reference is what the check above relies on to detect a repeated unbind.
        this.target = null;
    }
}
