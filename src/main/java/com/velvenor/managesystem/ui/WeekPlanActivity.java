/*
 * Hosts a single WeekPlanFragment through SingleFragmentActivity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WeekPlanActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new WeekPlanFragment();
    }
}
