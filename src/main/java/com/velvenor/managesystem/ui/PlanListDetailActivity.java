/*
 * Activity hosting PlanListDetailFragment; it passes along mBaseParams so the fragment can read
 * the selected device.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlanListDetailActivity extends SingleFragmentActivity
{

    @Override
    protected Fragment createFragment()
    {
        return PlanListDetailFragment.newInstance(mBaseParams, new PlanListDetailFragment());
    }
}
