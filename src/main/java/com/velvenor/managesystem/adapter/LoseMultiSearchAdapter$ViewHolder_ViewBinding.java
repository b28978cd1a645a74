/*
 * Looks up the checkbox and five text views of a LoseMultiSearchAdapter.ViewHolder in its source
 * view and stores them in the holder's fields. unbind reverses this. It nulls every field, then
 * forgets the holder, so the object can unbind once and is spent after that.
 */
package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LoseMultiSearchAdapter$ViewHolder_ViewBinding<T extends LoseMultiSearchAdapter.ViewHolder> implements Unbinder
{
    protected T target;

    public LoseMultiSearchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has a different class.
        // The quoted field name identifies the culprit in the message.
        target.mCbLose = finder.findRequiredViewAsType(source, R.id.cb_lose, "field 'mCbLose'", CheckBox.class);
        target.mTvDeviceNameLose = finder.findRequiredViewAsType(source, R.id.tv_deviceName_lose, "field 'mTvDeviceNameLose'", TextView.class);
        target.mTvDeviceDetailLose = finder.findRequiredViewAsType(source, R.id.tv_deviceDetail_lose, "field 'mTvDeviceDetailLose'", TextView.class);
        target.mTvDeviceMoneyLose = finder.findRequiredViewAsType(source, R.id.tv_deviceMoney_lose, "field 'mTvDeviceMoneyLose'", TextView.class);
        target.mTvDamagePercentLose = finder.findRequiredViewAsType(source, R.id.tv_damagePercent_lose, "field 'mTvDamagePercentLose'", TextView.class);
        target.mTvDeviceDeleteLose = finder.findRequiredViewAsType(source, R.id.tv_deviceDelete_lose, "field 'mTvDeviceDeleteLose'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // target is null only after an earlier unbind. Repeating the call is treated as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCbLose = null;
        target.mTvDeviceNameLose = null;
        target.mTvDeviceDetailLose = null;
        target.mTvDeviceMoneyLose = null;
        target.mTvDamagePercentLose = null;
        target.mTvDeviceDeleteLose = null;

        this.target = null;
    }
}
