/*
 * Hosts CustomerListSearchFragment and hands it this activity's base parameters, which
 * CustomerListFragment sets to its current query.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class CustomerListSearchActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new CustomerListSearchFragment());
    }

}
