/*
 * Hosts a CheckedOffTripDetailFragment for the trip code passed as a string extra, read under the
 * same key the fragment uses.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CheckedOffTripDetailActivity extends SingleFragmentActivity {
    @Override protected Fragment createFragment() {
        String item = getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckedOffTripDetailFragment.EXTRA_ITEM");
        return CheckedOffTripDetailFragment.newInstance(item);

    }
}
