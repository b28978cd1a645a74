/*
 * Two-tab pager screen for approving plans, where each tab is a PlanApproveListFragment: the first
 * lists personal plans and the second department plans.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlanApproveActivity extends BasePagerActivity {
    /**
     * Tab titles in the same order as createFragmentOne and createFragmentTwo: type 0 is personal,
     * type 1 is department.
     */
    private int[] titleIds = new int[]{R.string.planPersonal, R.string.planDepartment};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.planApprove);
    }

    @Override
    protected Fragment createFragmentOne() {
        return PlanApproveListFragment.newInstance(0);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return PlanApproveListFragment.newInstance(1);
    }

    @Override
    protected int[] createTitle() {
        return titleIds;
    }
}
