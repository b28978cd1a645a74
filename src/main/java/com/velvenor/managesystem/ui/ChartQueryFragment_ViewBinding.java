package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Binds the six query-row fields of a ChartQueryFragment to its layout and clears them again in
 * unbind.
 */
public class ChartQueryFragment_ViewBinding<T extends ChartQueryFragment> implements Unbinder {
    protected T target;

    /**
     * Each bound field gets the lookup result for its own layout id. The type passed with the id
     * is the type the field is declared as.
     */
    public ChartQueryFragment_ViewBinding(T paramT, Finder paramFinder, Object paramObject) {
        this.target = paramT;
        paramT.mSlvStartTime = paramFinder.findRequiredViewAsType(paramObject, R.id.slv_startTime, "field 'mSlvStartTime'", SingleLineViewNew.class);
        paramT.mSlvEndTime = paramFinder.findRequiredViewAsType(paramObject, R.id.slv_endTime, "field 'mSlvEndTime'", SingleLineViewNew.class);
        paramT.mSlvJobKind = paramFinder.findRequiredViewAsType(paramObject, R.id.slv_job_kind, "field 'mSlvJobKind'", SingleLineViewNew.class);
        paramT.mSlvJob = paramFinder.findRequiredViewAsType(paramObject, R.id.slv_job, "field 'mSlvJob'", SingleLineViewNew.class);
        paramT.mSlvMaterialKind = paramFinder.findRequiredViewAsType(paramObject, R.id.slv_materialKind, "field 'mSlvMaterialKind'", SingleLineViewNew.class);
        paramT.mSlvMaterialName = paramFinder.findRequiredViewAsType(paramObject, R.id.slv_materialName, "field 'mSlvMaterialName'", SingleLineViewNew.class);
    }

    @Override
    public void unbind() {
        ChartQueryFragment localChartQueryFragment = this.target;
        // A second unbind call throws, because target is nulled below after the first one.
        if (localChartQueryFragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Dropping every view reference lets the views be collected after teardown while the
        // fragment object stays alive.
        localChartQueryFragment.mSlvStartTime = null;
        localChartQueryFragment.mSlvEndTime = null;
        localChartQueryFragment.mSlvJobKind = null;
        localChartQueryFragment.mSlvJob = null;
        localChartQueryFragment.mSlvMaterialKind = null;
        localChartQueryFragment.mSlvMaterialName = null;
        this.target = null;
    }
}
