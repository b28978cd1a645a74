/*
 * Hosts CommissionUserListFragment alone and hands it this activity's mBaseParams, whose item
 * names the contract to list.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

/**
 * 一份合同的多人提成: params的item是该合同的提成记录(RContractWacc)。
 */
public class CommissionUserListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new CommissionUserListFragment());
    }
}
