/*
 * Binds the five SingleLineView fields of SealUseQueryFragment to views looked up in source by ID.
 * findRequiredViewAsType fails when a view is missing or of another type, and the description
 * string names the field in that failure. unbind sets those fields and the stored target to null.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class SealUseQueryFragment_ViewBinding<T extends SealUseQueryFragment> implements Unbinder {
    protected T target;

    public SealUseQueryFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'slvStartTime'", SingleLineView.class);
        target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'slvEndTime'", SingleLineView.class);
        target.slvSealsType = finder.findRequiredViewAsType(source, R.id.slv_sealsType, "field 'slvSealsType'", SingleLineView.class);
        target.slvDataStatus = finder.findRequiredViewAsType(source, R.id.slv_dataStatus, "field 'slvDataStatus'", SingleLineView.class);
        target.slvIsCarryOut = finder.findRequiredViewAsType(source, R.id.slv_isCarryOut, "field 'slvIsCarryOut'", SingleLineView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slvStartTime = null;
        target.slvEndTime = null;
        target.slvSealsType = null;
        target.slvDataStatus = null;
        target.slvIsCarryOut = null;

        this.target = null;
    }
}
