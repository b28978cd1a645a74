/*
 * Copies seventeen SingleLineView references out of a layout source into the matching fields of an
 * OrderBackMaterieDetailFragment, and later sets those same fields back to null. The constructor
 * does every lookup at once through the supplied Finder, so the fragment's fields can be used as
 * soon as it returns. Calling unbind is how they are released, and it works once per binding
 * because it clears its own target as it finishes.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class OrderBackMaterieDetailFragment_ViewBinding<T extends OrderBackMaterieDetailFragment> implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    protected T target;

    public OrderBackMaterieDetailFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required. If the id is absent from the source, or the view is not a
        // SingleLineView, the finder throws and the quoted field text names the field in the
        // message. A layout change that drops one of these ids therefore fails here rather than
        // later inside the fragment.
        target.slvMaterialKindName = finder.findRequiredViewAsType(source, R.id.slv_materialKindName, "field 'slvMaterialKindName'", SingleLineView.class);
        target.slvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'slvMaterialName'", SingleLineView.class);
        target.slvInbillCode = finder.findRequiredViewAsType(source, R.id.slv_inbillCode, "field 'slvInbillCode'", SingleLineView.class);
        target.slvMaterialSelfCode = finder.findRequiredViewAsType(source, R.id.slv_materialSelfCode, "field 'slvMaterialSelfCode'", SingleLineView.class);
        target.slvMtype = finder.findRequiredViewAsType(source, R.id.slv_mtype, "field 'slvMtype'", SingleLineView.class);
        target.slvMunit = finder.findRequiredViewAsType(source, R.id.slv_munit, "field 'slvMunit'", SingleLineView.class);
        target.slvMinPrice = finder.findRequiredViewAsType(source, R.id.slv_minPrice, "field 'slvMinPrice'", SingleLineView.class);
        target.slvInappNumber = finder.findRequiredViewAsType(source, R.id.slv_inappNumber, "field 'slvInappNumber'", SingleLineView.class);
        target.slvMinsumPrice = finder.findRequiredViewAsType(source, R.id.slv_minsumPrice, "field 'slvMinsumPrice'", SingleLineView.class);
        target.slvInbillBatch = finder.findRequiredViewAsType(source, R.id.slv_inbillBatch, "field 'slvInbillBatch'", SingleLineView.class);
        target.slvMfactoryName = finder.findRequiredViewAsType(source, R.id.slv_mfactoryName, "field 'slvMfactoryName'", SingleLineView.class);
        target.slvMprodnum = finder.findRequiredViewAsType(source, R.id.slv_mprodnum, "field 'slvMprodnum'", SingleLineView.class);
        target.slvMproddate = finder.findRequiredViewAsType(source, R.id.slv_mproddate, "field 'slvMproddate'", SingleLineView.class);
        target.slvMexpDate = finder.findRequiredViewAsType(source, R.id.slv_mexpDate, "field 'slvMexpDate'", SingleLineView.class);
        target.slvMinRecnum = finder.findRequiredViewAsType(source, R.id.slv_minRecnum, "field 'slvMinRecnum'", SingleLineView.class);
        target.slvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'slvRemark'", SingleLineView.class);
        target.slvInRelformNo = finder.findRequiredViewAsType(source, R.id.slv_inRelformNo, "field 'slvInRelformNo'", SingleLineView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slvMaterialKindName = null;
        target.slvMaterialName = null;
        target.slvInbillCode = null;
        target.slvMaterialSelfCode = null;
        target.slvMtype = null;
        target.slvMunit = null;
        target.slvMinPrice = null;
        target.slvInappNumber = null;
        target.slvMinsumPrice = null;
        target.slvInbillBatch = null;
        target.slvMfactoryName = null;
        target.slvMprodnum = null;
        target.slvMproddate = null;
        target.slvMexpDate = null;
        target.slvMinRecnum = null;
        target.slvRemark = null;
        target.slvInRelformNo = null;

        // Clearing the target last arms the guard above for any later call.
        this.target = null;
    }
}
