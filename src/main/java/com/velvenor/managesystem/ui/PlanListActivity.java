/*
 * Activity that hosts a PlanListFragment as its single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlanListActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return new PlanListFragment();
    }
}
