/*
 * Hosts WorkAreaSearchListFragment, passing the activity's mBaseParams through the fragment's
 * newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WorkAreaSearchListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return WorkAreaSearchListFragment.newInstance(mBaseParams, new WorkAreaSearchListFragment());
    }
}
