package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Customer services and complaints (function code 45); hosts CustomerProblemListFragment.
 */
public class CustomerProblemListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new CustomerProblemListFragment();
    }
}
