/*
 * Hosts a new LocationAdjustFragment, handed to BaseFragment.newInstance together with this
 * activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class LocationAdjustActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return BaseFragment.newInstance(mBaseParams, new LocationAdjustFragment());
    }
}
