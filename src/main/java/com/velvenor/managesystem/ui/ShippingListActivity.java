/*
 * Hosts a ShippingListFragment wrapped by BaseListFragment.newInstance, which gets this activity's
 * mBaseParams, including the item it carries.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class ShippingListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams,
                new ShippingListFragment());

    }
}
