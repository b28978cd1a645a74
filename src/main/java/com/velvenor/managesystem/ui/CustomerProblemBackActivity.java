/*
 * Hosts a new CustomerProblemBackListFragment as the only fragment of this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerProblemBackActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return new CustomerProblemBackListFragment();
    }
}
