/*
 * Hosts a new CustomerMultipleListFragment with no parameters passed in.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerMultipleListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return new CustomerMultipleListFragment();
    }
}
