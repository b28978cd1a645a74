/*
 * Hosts a single ProjectCollectListFragment, supplied by createFragment for the single-fragment
 * activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProjectCollectListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ProjectCollectListFragment();
    }


}
