/*
 * Hosts a PlanManageListFragment as the single fragment of this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlanManageListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new PlanManageListFragment();
    }
}
