/*
 * Implements the ButterKnife binding for OrderContractDetailFragment. The constructor assigns each
 * of the twenty-six annotated SingleLineViewNew fields from the source through required lookups,
 * and unbind nulls the same twenty-six fields and then its own target. A binding therefore serves
 * one bind and unbind cycle, and a second unbind throws. The view ids and field names here must
 * stay in step with the @BindView annotations on the fragment and with its layout.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class OrderContractDetailFragment_ViewBinding<T extends OrderContractDetailFragment> implements Unbinder {
    /**
     * Becomes null after unbind; this is the cleared-state marker that the guard in unbind checks.
     */
    protected T target;

    public OrderContractDetailFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Every lookup is required, so a missing id or a view of another class throws at bind time
        // with the quoted field name in the message. That happens before the fragment's initView
        // can touch the field.
        target.slvContractCode = finder.findRequiredViewAsType(source, R.id.slv_contractCode, "field 'slvContractCode'", SingleLineViewNew.class);
        target.slvPartaName = finder.findRequiredViewAsType(source, R.id.slv_partaName, "field 'slvPartaName'", SingleLineViewNew.class);
        target.slvContractSignDate = finder.findRequiredViewAsType(source, R.id.slv_contractSignDate, "field 'slvContractSignDate'", SingleLineViewNew.class);
        target.slvDealManName = finder.findRequiredViewAsType(source, R.id.slv_dealManName, "field 'slvDealManName'", SingleLineViewNew.class);
        target.slvRequireDate = finder.findRequiredViewAsType(source, R.id.slv_requireDate, "field 'slvRequireDate'", SingleLineViewNew.class);
        target.slvDataStatus = finder.findRequiredViewAsType(source, R.id.slv_dataStatus, "field 'slvDataStatus'", SingleLineViewNew.class);
        target.slvContractAmount = finder.findRequiredViewAsType(source, R.id.slv_contractAmount, "field 'slvContractAmount'", SingleLineViewNew.class);
        target.slvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'slvMaterialName'", SingleLineViewNew.class);
        // The id and field names differ here: slv_mtype feeds slvModelType, matching the
        // fragment's annotation.
        target.slvModelType = finder.findRequiredViewAsType(source, R.id.slv_mtype, "field 'slvModelType'", SingleLineViewNew.class);
        target.slvMunit = finder.findRequiredViewAsType(source, R.id.slv_munit, "field 'slvMunit'", SingleLineViewNew.class);
        target.slvMnumber = finder.findRequiredViewAsType(source, R.id.slv_mnumber, "field 'slvMnumber'", SingleLineViewNew.class);
        target.slvShippedMnumber = finder.findRequiredViewAsType(source, R.id.slv_shippedMnumber, "field 'slvShippedMnumber'", SingleLineViewNew.class);
        target.slvReturnQuantity = finder.findRequiredViewAsType(source, R.id.slv_returnQuantity, "field 'slvReturnQuantity'", SingleLineViewNew.class);
        target.slvMprice = finder.findRequiredViewAsType(source, R.id.slv_mprice, "field 'slvMprice'", SingleLineViewNew.class);
        target.slvDiscountRate = finder.findRequiredViewAsType(source, R.id.slv_discountRate, "field 'slvDiscountRate'", SingleLineViewNew.class);
        target.slvMsumPrice = finder.findRequiredViewAsType(source, R.id.slv_msumPrice, "field 'slvMsumPrice'", SingleLineViewNew.class);
        target.slvMattypeName = finder.findRequiredViewAsType(source, R.id.slv_mattypeName, "field 'slvMattypeName'", SingleLineViewNew.class);
        target.slvMaterialCode = finder.findRequiredViewAsType(source, R.id.slv_materialCode, "field 'slvMaterialCode'", SingleLineViewNew.class);
        target.slvMaterialSelfCode = finder.findRequiredViewAsType(source, R.id.slv_materialSelfCode, "field 'slvMaterialSelfCode'", SingleLineViewNew.class);
        target.slvMoutbillNo = finder.findRequiredViewAsType(source, R.id.slv_moutbillNo, "field 'slvMoutbillNo'", SingleLineViewNew.class);
        target.slvDisbillNo = finder.findRequiredViewAsType(source, R.id.slv_disbillNo, "field 'slvDisbillNo'", SingleLineViewNew.class);
        target.slvMakedContractAmount = finder.findRequiredViewAsType(source, R.id.slv_makedContractAmount, "field 'slvMakedContractAmount'", SingleLineViewNew.class);
        target.slvMakedInvoiceAmount = finder.findRequiredViewAsType(source, R.id.slv_makedInvoiceAmount, "field 'slvMakedInvoiceAmount'", SingleLineViewNew.class);
        target.slvDisbillSignNo = finder.findRequiredViewAsType(source, R.id.slv_disbillSignNo, "field 'slvDisbillSignNo'", SingleLineViewNew.class);
        target.slvContractCode1 = finder.findRequiredViewAsType(source, R.id.slv_contractCode1, "field 'slvContractCode1'", SingleLineViewNew.class);
        target.slvContactContractCode = finder.findRequiredViewAsType(source, R.id.slv_contactContractCode, "field 'slvContactContractCode'", SingleLineViewNew.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; the target reference is the only state that records an
        // earlier call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling each field removes the fragment's references to the bound views.
        target.slvContractCode = null;
        target.slvPartaName = null;
        target.slvContractSignDate = null;
        target.slvDealManName = null;
        target.slvRequireDate = null;
        target.slvDataStatus = null;
        target.slvContractAmount = null;
        target.slvMaterialName = null;
        target.slvModelType = null;
        target.slvMunit = null;
        target.slvMnumber = null;
        target.slvShippedMnumber = null;
        target.slvReturnQuantity = null;
        target.slvMprice = null;
        target.slvDiscountRate = null;
        target.slvMsumPrice = null;
        target.slvMattypeName = null;
        target.slvMaterialCode = null;
        target.slvMaterialSelfCode = null;
        target.slvMoutbillNo = null;
        target.slvDisbillNo = null;
        target.slvMakedContractAmount = null;
        target.slvMakedInvoiceAmount = null;
        target.slvDisbillSignNo = null;
        target.slvContractCode1 = null;
        target.slvContactContractCode = null;
        // Set last, after all fields are cleared, so the guard above trips on any later call.
        this.target = null;
    }
}
