/*
 * Hosts a single PersonalCommissionListFragment and passes this activity's params through
 * BaseListFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class PersonalCommissionListActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return BaseListFragment.newInstance(mBaseParams, new
                PersonalCommissionListFragment());
    }
}
