/*
 * Hosts a CustomerBillDetailFragment and passes it this activity's mBaseParams, whose item holds
 * the contract to show.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class CustomerBillDetailActivity extends SingleFragmentActivity
{

    @Override
    protected Fragment createFragment()
    {
        return BaseFragment.newInstance(mBaseParams,new CustomerBillDetailFragment());
    }
}
