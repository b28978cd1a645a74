/*
 * Hosts the customer-need query screen as its only fragment, handing the activity's base params
 * through BaseFragment.newInstance to a new CustomerNeedQueryFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class CustomerNeedQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(super.mBaseParams, new CustomerNeedQueryFragment());
    }
}
