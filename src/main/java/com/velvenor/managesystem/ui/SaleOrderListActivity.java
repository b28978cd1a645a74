/*
 * Hosts a SaleOrderListFragment built with the parameters this activity received.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class SaleOrderListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SaleOrderListFragment());
    }
}
