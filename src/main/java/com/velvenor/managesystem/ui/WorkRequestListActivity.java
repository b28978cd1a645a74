/*
 * Single-fragment screen that hosts the work request list fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WorkRequestListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new WorkRequestListFragment();
    }
}
