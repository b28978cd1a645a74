/*
 * Opens the query screen with the list's filters from the intent: start date, end date and status,
 * passed to newInstance in that order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WorkRequestQueryActivity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        return WorkRequestQueryFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_STRAT_DATE")
                ,getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE"),getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATASATUS"));
    }
}
