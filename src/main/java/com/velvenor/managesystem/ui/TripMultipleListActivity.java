package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Business trips to relate to a leave; with trip ids it shows those trips.
 */
public class TripMultipleListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return TripMultipleListFragment.newInstance(
                getIntent().getStringExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS"));
    }
}
