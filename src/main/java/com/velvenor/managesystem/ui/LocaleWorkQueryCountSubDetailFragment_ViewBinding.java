/*
 * Assigns the detail fragment's six annotated view fields from the bound source when constructed,
 * and clears them again on unbind, keeping the target only until the first unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class LocaleWorkQueryCountSubDetailFragment_ViewBinding<T extends LocaleWorkQueryCountSubDetailFragment> implements Unbinder
{
    protected T target;

    public LocaleWorkQueryCountSubDetailFragment_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails the binding, and
        // the quoted field name appears in that error.
        target.mSlWorkStaffName = finder.findRequiredViewAsType(source, R.id.sl_workStaffName, "field 'mSlWorkStaffName'", SingleLineView.class);
        target.mSlDeviceCode = finder.findRequiredViewAsType(source, R.id.sl_deviceCode, "field 'mSlDeviceCode'", SingleLineView.class);
        target.mSlDeviceNoLocaleWorkQueryCountSub = finder.findRequiredViewAsType(source, R.id.sl_deviceNo_LocaleWorkQueryCountSub, "field 'mSlDeviceNoLocaleWorkQueryCountSub'", SingleLineView.class);
        target.mSlWorkDesc = finder.findRequiredViewAsType(source, R.id.sl_workDesc, "field 'mSlWorkDesc'", MultiLinesView.class);
        target.mSlWorkMuch = finder.findRequiredViewAsType(source, R.id.sl_workMuch, "field 'mSlWorkMuch'", SingleLineView.class);
        target.mSlWorkMunit = finder.findRequiredViewAsType(source, R.id.sl_workMunit, "field 'mSlWorkMunit'", SingleLineView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSlWorkStaffName = null;
        target.mSlDeviceCode = null;
        target.mSlDeviceNoLocaleWorkQueryCountSub = null;
        target.mSlWorkDesc = null;
        target.mSlWorkMuch = null;
        target.mSlWorkMunit = null;

        // Dropping the target reference releases the fragment and marks these bindings as cleared.
        this.target = null;
    }
}
