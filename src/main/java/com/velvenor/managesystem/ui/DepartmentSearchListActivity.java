/*
 * Hosts DepartmentSearchListFragment, handing the caller's params through the fragment's
 * newInstance factory.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class DepartmentSearchListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return DepartmentSearchListFragment.newInstance(mBaseParams, new DepartmentSearchListFragment());
    }
}
