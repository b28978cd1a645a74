/*
 * Binds the sale order detail fragment's fields to the views in its layout, and later releases
 * them. The constructor looks up every view by resource id inside the given source object and
 * stores it straight into the matching field of the fragment. unbind() then sets every one of
 * those fields back to null and drops the fragment reference. The two must be called in that
 * order, and unbind() only once per binding. The field assignments happen in the constructor, so
 * the fragment's views are usable as soon as the binding exists.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * The type parameter lets this binding fill fields declared on SaleOrderDetailFragment for that
 * fragment or any subclass of it. It implements ButterKnife's Unbinder, so whoever holds it can
 * release the views with unbind() without knowing the field list.
 */
public class SaleOrderDetailFragment_ViewBinding<T extends SaleOrderDetailFragment> implements Unbinder {
    /**
     * Holds the bound fragment from construction until unbind(). The null check in unbind() relies
     * on this reference, and unbind() clears it, so a null value means the bindings were already
     * released.
     */
    protected T target;

    /**
     * The parameter t is the fragment whose fields are filled. The parameter obj is where the
     * views are searched, and finder decides how the search is done on that source. Every lookup
     * is a required one, so an id absent from the inflated layout makes the constructor fail
     * instead of leaving a field null.
     */
    public SaleOrderDetailFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        // findRequiredViewAsType finds the view by id and casts it to SingleLineViewNew. The
        // quoted text names the target field and is used only in the failure message when the id
        // is missing or the view has another type. Each following line repeats this pattern for
        // one id and one field.
        t.mSlvContractKindName = finder.findRequiredViewAsType(obj, R.id.slv_contractKindName, "field 'mSlvContractKindName'", SingleLineViewNew.class);
        t.mSlvContractKindDesc = finder.findRequiredViewAsType(obj, R.id.slv_contractKindDesc, "field 'mSlvContractKindDesc'", SingleLineViewNew.class);
        t.mSlvContractCode = finder.findRequiredViewAsType(obj, R.id.slv_contractCode, "field 'mSlvContractCode'", SingleLineViewNew.class);
        t.mSlvDealManName = finder.findRequiredViewAsType(obj, R.id.slv_dealManName, "field 'mSlvDealManName'", SingleLineViewNew.class);
        t.mSlvContractSignDate = finder.findRequiredViewAsType(obj, R.id.slv_contractSignDate, "field 'mSlvContractSignDate'", SingleLineViewNew.class);
        t.mSlvPartaName = finder.findRequiredViewAsType(obj, R.id.slv_partaName, "field 'mSlvPartaName'", SingleLineViewNew.class);
        t.mSlvPartaAreaName = finder.findRequiredViewAsType(obj, R.id.slv_partaAreaName, "field 'mSlvPartaAreaName'", SingleLineViewNew.class);
        t.mSlvPartaLinkName = finder.findRequiredViewAsType(obj, R.id.slv_partaLinkName, "field 'mSlvPartaLinkName'", SingleLineViewNew.class);
        t.mSlvPartaLinkPhone = finder.findRequiredViewAsType(obj, R.id.slv_partaLinkPhone, "field 'mSlvPartaLinkPhone'", SingleLineViewNew.class);
        t.mSlvPartbName = finder.findRequiredViewAsType(obj, R.id.slv_partbName, "field 'mSlvPartbName'", SingleLineViewNew.class);
        t.mSlvPartbLinkName = finder.findRequiredViewAsType(obj, R.id.slv_partbLinkName, "field 'mSlvPartbLinkName'", SingleLineViewNew.class);
        t.mSlvPartbLinkPhone = finder.findRequiredViewAsType(obj, R.id.slv_partbLinkPhone, "field 'mSlvPartbLinkPhone'", SingleLineViewNew.class);
        t.mSlvRequireDate = finder.findRequiredViewAsType(obj, R.id.slv_requireDate, "field 'mSlvRequireDate'", SingleLineViewNew.class);
        t.mSlvDeliveryStyle = finder.findRequiredViewAsType(obj, R.id.slv_deliveryStyle, "field 'mSlvDeliveryStyle'", SingleLineViewNew.class);
        t.mSlvDeliveryAddress = finder.findRequiredViewAsType(obj, R.id.slv_deliveryAddress, "field 'mSlvDeliveryAddress'", SingleLineViewNew.class);
        t.mSlvInvoiceType = finder.findRequiredViewAsType(obj, R.id.slv_invoiceType, "field 'mSlvInvoiceType'", SingleLineViewNew.class);
        t.mSlvInvoiceDesc = finder.findRequiredViewAsType(obj, R.id.slv_invoiceDesc, "field 'mSlvInvoiceDesc'", SingleLineViewNew.class);
        t.mSlvOtherHelp = finder.findRequiredViewAsType(obj, R.id.slv_otherHelp, "field 'mSlvOtherHelp'", SingleLineViewNew.class);
        t.mSlvTSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo1, "field 'mSlvTSelfinfo1'", SingleLineViewNew.class);
        t.mSlvTSelfinfo2 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo2, "field 'mSlvTSelfinfo2'", SingleLineViewNew.class);
        t.mSlvTSelfinfo3 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo3, "field 'mSlvTSelfinfo3'", SingleLineViewNew.class);
        t.mSlvTSelfinfo4 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo4, "field 'mSlvTSelfinfo4'", SingleLineViewNew.class);
        t.mSlvTSelfinfo5 = finder.findRequiredViewAsType(obj, R.id.slv_tSelfinfo5, "field 'mSlvTSelfinfo5'", SingleLineViewNew.class);
        t.mSlvDSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_dSelfinfo1, "field 'mSlvDSelfinfo1'", SingleLineViewNew.class);
        t.mSlvDSelfinfo2 = finder.findRequiredViewAsType(obj, R.id.slv_dSelfinfo2, "field 'mSlvDSelfinfo2'", SingleLineViewNew.class);
        t.mSlvDSelfinfo3 = finder.findRequiredViewAsType(obj, R.id.slv_dSelfinfo3, "field 'mSlvDSelfinfo3'", SingleLineViewNew.class);
        t.mSlvSSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo1, "field 'mSlvSSelfinfo1'", SingleLineViewNew.class);
        t.mSlvSSelfinfo2 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo2, "field 'mSlvSSelfinfo2'", SingleLineViewNew.class);
        t.mSlvSSelfinfo3 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo3, "field 'mSlvSSelfinfo3'", SingleLineViewNew.class);
        t.mSlvSSelfinfo4 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo4, "field 'mSlvSSelfinfo4'", SingleLineViewNew.class);
        t.mSlvSSelfinfo5 = finder.findRequiredViewAsType(obj, R.id.slv_sSelfinfo5, "field 'mSlvSSelfinfo5'", SingleLineViewNew.class);
        t.mSlvTaSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_taSelfinfo1, "field 'mSlvTaSelfinfo1'", SingleLineViewNew.class);
        t.mSlvTaSelfinfo2 = finder.findRequiredViewAsType(obj, R.id.slv_taSelfinfo2, "field 'mSlvTaSelfinfo2'", SingleLineViewNew.class);
        t.mSlvTaSelfinfo3 = finder.findRequiredViewAsType(obj, R.id.slv_taSelfinfo3, "field 'mSlvTaSelfinfo3'", SingleLineViewNew.class);
        t.mSlvFSelfinfo1 = finder.findRequiredViewAsType(obj, R.id.slv_fSelfinfo1, "field 'mSlvFSelfinfo1'", SingleLineViewNew.class);
        t.mSlvMoutbillStatus = finder.findRequiredViewAsType(obj, R.id.slv_moutbillStatus, "field 'mSlvMoutbillStatus'", SingleLineViewNew.class);
        t.mSlvRegStaffName = finder.findRequiredViewAsType(obj, R.id.slv_regStaffName, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
        t.mSlvRegDate = finder.findRequiredViewAsType(obj, R.id.slv_regDate, "field 'mSlvRegDate'", SingleLineViewNew.class);
        // This is the only lookup cast to a plain LinearLayout rather than SingleLineViewNew. The
        // layout must therefore declare ll_rootConfig as a LinearLayout or a subclass of it.
        t.mLlRootConfig = finder.findRequiredViewAsType(obj, R.id.ll_rootConfig, "field 'mLlRootConfig'", LinearLayout.class);
        t.mSlvContractAmount = finder.findRequiredViewAsType(obj, R.id.slv_contractAmount, "field 'mSlvContractAmount'", SingleLineViewNew.class);
        t.mSlvSendAmount = finder.findRequiredViewAsType(obj, R.id.slv_sendAmount, "field 'mSlvSendAmount'", SingleLineViewNew.class);
        t.mSlvShippedAmount = finder.findRequiredViewAsType(obj, R.id.slv_shippedAmount, "field 'mSlvShippedAmount'", SingleLineViewNew.class);
        // The in_line ids are fetched with findRequiredView, which returns a plain View without
        // any cast. These fields accept whatever view type the layout uses for those ids, and the
        // lookup still fails if an id is absent.
        t.mInLineContractCode = finder.findRequiredView(obj, R.id.in_line_contractCode, "field 'mInLineContractCode'");
        t.mInLinePartaName = finder.findRequiredView(obj, R.id.in_line_partaName, "field 'mInLinePartaName'");
        t.mInLinePartbName = finder.findRequiredView(obj, R.id.in_line_partbName, "field 'mInLinePartbName'");
        t.mInLineRequireDate = finder.findRequiredView(obj, R.id.in_line_requireDate, "field 'mInLineRequireDate'");
        t.mInLineInvoiceType = finder.findRequiredView(obj, R.id.in_line_invoiceType, "field 'mInLineInvoiceType'");
        t.mInLineTSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_tSelfinfo1, "field 'mInLineTSelfinfo1'");
        t.mInLineDSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_dSelfinfo1, "field 'mInLineDSelfinfo1'");
        t.mInLineSSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_sSelfinfo1, "field 'mInLineSSelfinfo1'");
        t.mInLineTaSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_taSelfinfo1, "field 'mInLineTaSelfinfo1'");
        t.mInLineFSelfinfo1 = finder.findRequiredView(obj, R.id.in_line_fSelfinfo1, "field 'mInLineFSelfinfo1'");
        t.mInLineContractAmount = finder.findRequiredView(obj, R.id.in_line_contractAmount, "field 'mInLineContractAmount'");
    }

    /**
     * Call this when the fragment's view is torn down. It clears every field the constructor
     * filled, so the fragment stops referencing views that belong to a discarded layout.
     */
    @Override
    public void unbind() {
        // The field is copied to a local before the check, so the nulling below works on a stable
        // reference even after this.target is cleared at the end.
        T target = this.target;
        // A second unbind() finds target already null and throws IllegalStateException. Release
        // therefore happens exactly once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Every field assigned in the constructor is nulled here. A field added to the constructor
        // must also be added to this list, or it will keep its view after unbind().
        target.mSlvContractKindName = null;
        target.mSlvContractKindDesc = null;
        target.mSlvContractCode = null;
        target.mSlvDealManName = null;
        target.mSlvContractSignDate = null;
        target.mSlvPartaName = null;
        target.mSlvPartaAreaName = null;
        target.mSlvPartaLinkName = null;
        target.mSlvPartaLinkPhone = null;
        target.mSlvPartbName = null;
        target.mSlvPartbLinkName = null;
        target.mSlvPartbLinkPhone = null;
        target.mSlvRequireDate = null;
        target.mSlvDeliveryStyle = null;
        target.mSlvDeliveryAddress = null;
        target.mSlvInvoiceType = null;
        target.mSlvInvoiceDesc = null;
        target.mSlvOtherHelp = null;
        target.mSlvTSelfinfo1 = null;
        target.mSlvTSelfinfo2 = null;
        target.mSlvTSelfinfo3 = null;
        target.mSlvTSelfinfo4 = null;
        target.mSlvTSelfinfo5 = null;
        target.mSlvDSelfinfo1 = null;
        target.mSlvDSelfinfo2 = null;
        target.mSlvDSelfinfo3 = null;
        target.mSlvSSelfinfo1 = null;
        target.mSlvSSelfinfo2 = null;
        target.mSlvSSelfinfo3 = null;
        target.mSlvSSelfinfo4 = null;
        target.mSlvSSelfinfo5 = null;
        target.mSlvTaSelfinfo1 = null;
        target.mSlvTaSelfinfo2 = null;
        target.mSlvTaSelfinfo3 = null;
        target.mSlvFSelfinfo1 = null;
        target.mSlvMoutbillStatus = null;
        target.mSlvRegStaffName = null;
        target.mSlvRegDate = null;
        target.mLlRootConfig = null;
        target.mSlvContractAmount = null;
        target.mSlvSendAmount = null;
        target.mSlvShippedAmount = null;
        target.mInLineContractCode = null;
        target.mInLinePartaName = null;
        target.mInLinePartbName = null;
        target.mInLineRequireDate = null;
        target.mInLineInvoiceType = null;
        target.mInLineTSelfinfo1 = null;
        target.mInLineDSelfinfo1 = null;
        target.mInLineSSelfinfo1 = null;
        target.mInLineTaSelfinfo1 = null;
        target.mInLineFSelfinfo1 = null;
        target.mInLineContractAmount = null;
        // Clearing the reference last drops the binding's hold on the fragment and arms the
        // already-cleared check above.
        this.target = null;
    }
}
