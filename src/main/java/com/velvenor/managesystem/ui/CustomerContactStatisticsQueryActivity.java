/*
 * Single-fragment screen for the statistics query form, passing its base params to a new
 * CustomerContactStatisticsQueryFragment. The lists that open it read the edited params back from
 * the result extra BaseQueryFragment.EXTRA_PARAMS.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class CustomerContactStatisticsQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new CustomerContactStatisticsQueryFragment());
    }
}
