/*
 * Hosts a single CompanyEventsListFragment, which createFragment creates fresh.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CompanyEventsListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new CompanyEventsListFragment();
    }
}
