/*
 * Hosts a CustomerBillListFragment created through BaseListFragment.newInstance with this
 * activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class CustomerBillListActivity extends SingleFragmentActivity
{

    @Override
    protected Fragment createFragment()
    {
        return BaseListFragment.newInstance(mBaseParams,new CustomerBillListFragment());
    }

}
