/*
 * Hosts a PlanApproveDetailFragment for the RPlanManager passed in the launching intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RPlanManager;

public class PlanApproveDetailActivity extends SingleFragmentActivity {
    private RPlanManager planManager;

    @Override
    protected Fragment createFragment() {
        // This extra key must match the literal PlanApproveListFragment uses when it starts this
        // activity.
        planManager = (RPlanManager) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.PlanApproveDetailFragment.EXTRA_CONTENT");
        return PlanApproveDetailFragment.newInstance(planManager);
    }

}
