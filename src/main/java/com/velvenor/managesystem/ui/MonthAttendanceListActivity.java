/*
 * Hosts a new MonthAttendanceListFragment as its only screen content each time createFragment is
 * called.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MonthAttendanceListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new MonthAttendanceListFragment();
    }
}
