/*
 * Hosts AppointmentOrderListFragment as the activity's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AppointmentOrderListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new AppointmentOrderListFragment();
    }
}
