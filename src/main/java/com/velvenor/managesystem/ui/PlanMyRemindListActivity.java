/*
 * Hosts the current user's reminder list in a new PlanMyRemindListFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的提醒列表Activity
 */
public class PlanMyRemindListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new PlanMyRemindListFragment();
    }

}
