package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

/**
 * Customer picker; the chosen customer comes back as the activity's result.
 */
public class CustomerListChooseActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new CustomerListChooseFragment());
    }
}
