package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

/**
 * Customer list (function codes 42 and 50). The params' code, "formal" or "disposition", picks
 * the customer property that CustomerListFragment queries.
 */
public class CustomerListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new CustomerListFragment());
    }
}
