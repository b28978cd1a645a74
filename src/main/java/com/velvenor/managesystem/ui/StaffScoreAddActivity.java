package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * New reward and penalty score entry.
 */
public class StaffScoreAddActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new StaffScoreAddFragment();
    }
}
