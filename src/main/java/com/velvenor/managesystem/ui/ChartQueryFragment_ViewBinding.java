/*
 * Wires six SingleLineViewNew fields of a ChartQueryFragment to views found by id in a source, and
 * clears them again. The constructor does the lookups, and unbind releases the fields and the held
 * target.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ChartQueryFragment_ViewBinding<T extends ChartQueryFragment> implements Unbinder {
    protected T target;

    public ChartQueryFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required: the Finder looks up the view under this id and casts it to
        // SingleLineViewNew, failing with the quoted field name if the view is absent or of
        // another type.
        target.mSlvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'mSlvStartTime'", SingleLineViewNew.class);
        target.mSlvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'mSlvEndTime'", SingleLineViewNew.class);
        target.mSlvJobKind = finder.findRequiredViewAsType(source, R.id.slv_job_kind, "field 'mSlvJobKind'", SingleLineViewNew.class);
        target.mSlvJob = finder.findRequiredViewAsType(source, R.id.slv_job, "field 'mSlvJob'", SingleLineViewNew.class);
        target.mSlvMaterialKind = finder.findRequiredViewAsType(source, R.id.slv_materialKind, "field 'mSlvMaterialKind'", SingleLineViewNew.class);
        target.mSlvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'mSlvMaterialName'", SingleLineViewNew.class);
    }

    @Override
    public void unbind() {
        ChartQueryFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mSlvStartTime = null;
        target.mSlvEndTime = null;
        target.mSlvJobKind = null;
        target.mSlvJob = null;
        target.mSlvMaterialKind = null;
        target.mSlvMaterialName = null;
        this.target = null;
    }
}
