/*
 * Connects the sixteen view fields of a RetailOutMaterieDetailFragment to the views in its layout,
 * and later clears them again. The constructor looks up each view by id in the given source and
 * writes it straight into the target's field. unbind nulls those same fields and drops the target,
 * so it must follow the constructor and may run only once.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * The type parameter lets one binding serve subclasses of the fragment, because it only touches
 * fields declared on RetailOutMaterieDetailFragment.
 */
public class RetailOutMaterieDetailFragment_ViewBinding<T extends RetailOutMaterieDetailFragment> implements Unbinder
{
    /**
     * Holds the bound fragment until unbind and is null afterwards, which is how a second unbind
     * is detected.
     */
    protected T target;

    /**
     * Each lookup uses Finder.findRequiredViewAsType, which throws an exception naming the quoted
     * field when the id is absent from source or the view is of another class. A layout missing
     * any of these views therefore stops binding at that line.
     */
    public RetailOutMaterieDetailFragment_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        target.slvMaterialKindName = finder.findRequiredViewAsType(source, R.id.slv_materialKindName, "field 'slvMaterialKindName'", SingleLineView.class);
        target.slvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'slvMaterialName'", SingleLineView.class);
        target.slvMaterialCode = finder.findRequiredViewAsType(source, R.id.slv_materialCode, "field 'slvMaterialCode'", SingleLineView.class);
        target.slvMaterialSelfCode = finder.findRequiredViewAsType(source, R.id
                .slv_materialSelfCode, "field 'slvMaterialSelfCode'", SingleLineView.class);
        target.slvMtype = finder.findRequiredViewAsType(source, R.id.slv_mtype, "field 'slvMtype'", SingleLineView.class);
        target.slvMunit = finder.findRequiredViewAsType(source, R.id.slv_munit, "field 'slvMunit'", SingleLineView.class);
        target.slvMoutPrice = finder.findRequiredViewAsType(source, R.id.slv_moutPrice, "field 'slvMoutPrice'", SingleLineView.class);
        target.slvMoutNumber = finder.findRequiredViewAsType(source, R.id.slv_moutNumber, "field 'slvMoutNumber'", SingleLineView.class);
        target.slvOutappNumber = finder.findRequiredViewAsType(source, R.id.slv_outappNumber, "field 'slvOutappNumber'", SingleLineView.class);
        target.slvMoutsumPrice = finder.findRequiredViewAsType(source, R.id.slv_moutsumPrice, "field 'slvMoutsumPrice'", SingleLineView.class);
        target.slvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'slvRemark'", SingleLineView.class);
        target.slvOriginalRecId = finder.findRequiredViewAsType(source, R.id.slv_originalRecId, "field 'slvOriginalRecId'", SingleLineView.class);
        target.slvConversionRelationship = finder.findRequiredViewAsType(source, R.id
                .slv_conversionRelationship, "field 'slvConversionRelationship'", SingleLineView.class);
        // The last three fields are bound as SingleLineViewNew rather than SingleLineView, so
        // their views in the layout must be of that class.
        target.slvMoutRecnum = finder.findRequiredViewAsType(source, R.id.slv_moutRecnum, "field 'slvMoutRecnum'", SingleLineViewNew.class);
        target.slvSendQuantity = finder.findRequiredViewAsType(source, R.id.slv_sendQuantity, "field 'slvSendQuantity'", SingleLineViewNew.class);
        target.slvReturnQuantity = finder.findRequiredViewAsType(source, R.id
                .slv_returnQuantity, "field 'slvReturnQuantity'", SingleLineViewNew.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.slvMaterialKindName = null;
        target.slvMaterialName = null;
        target.slvMaterialCode = null;
        target.slvMaterialSelfCode = null;
        target.slvMtype = null;
        target.slvMunit = null;
        target.slvMoutPrice = null;
        target.slvMoutNumber = null;
        target.slvOutappNumber = null;
        target.slvMoutsumPrice = null;
        target.slvRemark = null;
        target.slvOriginalRecId = null;
        target.slvConversionRelationship = null;
        target.slvMoutRecnum = null;
        target.slvSendQuantity = null;
        target.slvReturnQuantity = null;

        // Dropping the reference releases the fragment and arms the check above for any later
        // call.
        this.target = null;
    }
}
