package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * The deals of one customer problem (function code 45); hosts CustomerProblemDealListFragment.
 */
public class CustomerProblemDealListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new CustomerProblemDealListFragment();
    }
}
