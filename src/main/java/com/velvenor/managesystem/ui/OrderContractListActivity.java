/*
 * Hosts an OrderContractListFragment as its only fragment, built by BaseListFragment.newInstance
 * with the activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class OrderContractListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new OrderContractListFragment());
    }

}
