/*
 * Activity whose only job is to host a new PlanManageAddFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlanManageAddActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return new PlanManageAddFragment();
    }
}
