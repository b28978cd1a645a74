/*
 * Hosts a single SealContractDealerListFragment, built through BaseListFragment.newInstance with
 * this activity's base parameters.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class SealContractDealerListActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return BaseListFragment.newInstance(mBaseParams, new SealContractDealerListFragment());
    }
}
