/*
 * Builds its single fragment as an order-query fragment, passing this activity's mBaseParams
 * through BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class OrderQueryActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return BaseFragment.newInstance(mBaseParams, new OrderQueryFragment());
    }
    
}
