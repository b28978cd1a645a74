/*
 * Hosts the assignment list for one parent plan by passing the RPlanManager extra from the intent
 * to WorkDistributeListFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RPlanManager;

public class WorkDistributeListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return WorkDistributeListFragment.newInstance((RPlanManager) getIntent
                ().getSerializableExtra(WorkDistributeListFragment.extraContent));
    }
}
