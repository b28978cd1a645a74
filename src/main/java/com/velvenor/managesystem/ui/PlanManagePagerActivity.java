/*
 * Shows one plan in a two-tab pager. The first tab lists the plan's progress entries and the
 * second shows the plan's details. Both tabs are built from the same PlanManage read from the
 * launching intent. The fixed title is the plan's title when it has one.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.PlanManage;
import com.velvenor.managesystem.zhibaoyun.R;

public class PlanManagePagerActivity extends BasePagerActivity {
    private PlanManage mPlanManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set if the base class's onCreate
        // calls the fragment factory or title methods below.
        mPlanManage = (PlanManage) getIntent().getSerializableExtra(PlanManageDetailFragment.extraValue);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return PlanManageProgressListFragment.newInstance(mPlanManage);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return PlanManageDetailFragment.newInstance(mPlanManage);
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.planProgress, R.string.planManage};
    }

    @Override
    protected void setFixedTitle(boolean fixed, String title) {
        // The incoming arguments are ignored and the plan decides the title: a non-empty title
        // such as "Q3 audit" gives (true, "Q3 audit"), while null or "" gives (false, "").
        if (mPlanManage.getPlantitle() != null && !TextUtils.isEmpty(mPlanManage.getPlantitle()))

        {
            super.setFixedTitle(true, mPlanManage.getPlantitle());
        } else

        {
            super.setFixedTitle(false, "");
        }
    }
}
