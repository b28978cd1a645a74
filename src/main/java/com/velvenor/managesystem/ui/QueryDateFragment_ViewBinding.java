/*
 * Binds the two date fields of a QueryDateFragment to SingleLineViewNew views found by id in
 * source, and undoes that in unbind. The target reference is kept only until unbind, which nulls
 * both fields and then the reference.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class QueryDateFragment_ViewBinding<T extends QueryDateFragment> implements Unbinder {
    protected T target;

    public QueryDateFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mStartDateTv = finder.findRequiredViewAsType(source, R.id.tv_startTime_workConvert, "field 'mStartDateTv'", SingleLineViewNew.class);
        target.mEndDateTv = finder.findRequiredViewAsType(source, R.id.tv_endTime_workConvert, "field 'mEndDateTv'", SingleLineViewNew.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStartDateTv = null;
        target.mEndDateTv = null;

        this.target = null;
    }
}
