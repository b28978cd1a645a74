/*
 * Single-fragment screen that passes its base params to a new
 * CustomerContactStatisticsListFragment, which reads them as its query.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class CustomerContactStatisticsListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new CustomerContactStatisticsListFragment());
    }
}
