/*
 * Hosts a StaffScoreFillListFragment as this SingleFragmentActivity's only fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class StaffScoreFillListActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return new StaffScoreFillListFragment();
    }
}
