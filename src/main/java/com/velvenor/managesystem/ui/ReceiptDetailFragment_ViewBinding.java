/*
 * Binds the nine SingleLineViewNew fields of a ReceiptDetailFragment by id from source and clears
 * them again in unbind. It holds the target only between construction and unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ReceiptDetailFragment_ViewBinding<T extends ReceiptDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Runs during ButterKnife.bind in onCreateView, so the fields are set before initViews uses
     * them; a required lookup fails if an id is missing from source or its view is not a
     * SingleLineViewNew.
     */
    public ReceiptDetailFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mGoodsNameEt = finder.findRequiredViewAsType(source, R.id.tv_goodsName_receiptDetail, "field 'mGoodsNameEt'", SingleLineViewNew.class);
        target.mModelTypeEt = finder.findRequiredViewAsType(source, R.id.tv_modelType_receiptDetail, "field 'mModelTypeEt'", SingleLineViewNew.class);
        target.mUnitEt = finder.findRequiredViewAsType(source, R.id.tv_unit_receiptDetail, "field 'mUnitEt'", SingleLineViewNew.class);
        target.mUnitPriceEt = finder.findRequiredViewAsType(source, R.id.et_unitPrice_receiptDetail, "field 'mUnitPriceEt'", SingleLineViewNew.class);
        target.mAmountEt = finder.findRequiredViewAsType(source, R.id.et_amount_receiptDetail, "field 'mAmountEt'", SingleLineViewNew.class);
        target.mTaxRateEt = finder.findRequiredViewAsType(source, R.id.et_taxRate_receiptDetail, "field 'mTaxRateEt'", SingleLineViewNew.class);
        target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_amountOfMoney_receiptDetail, "field 'mMoneyTv'", SingleLineViewNew.class);
        target.mSalesTaxTv = finder.findRequiredViewAsType(source, R.id.tv_salesTax_receiptDetail, "field 'mSalesTaxTv'", SingleLineViewNew.class);
        target.mSalesMoneyTv = finder.findRequiredViewAsType(source, R.id.tv_salesMoney_receiptDetail, "field 'mSalesMoneyTv'", SingleLineViewNew.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call has already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the views be collected with the layout even while the fragment
        // object lives on.
        target.mGoodsNameEt = null;
        target.mModelTypeEt = null;
        target.mUnitEt = null;
        target.mUnitPriceEt = null;
        target.mAmountEt = null;
        target.mTaxRateEt = null;
        target.mMoneyTv = null;
        target.mSalesTaxTv = null;
        target.mSalesMoneyTv = null;

        this.target = null;
    }
}
