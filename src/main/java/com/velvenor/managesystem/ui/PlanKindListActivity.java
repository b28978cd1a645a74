/*
 * Hosts a single PlanKindListFragment created through its newInstance factory.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlanKindListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PlanKindListFragment.newInstance();
    }
}
