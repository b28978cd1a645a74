/*
 * Hosts one PlanManageProgressDetailFragment built from the plan and progress-entry extras of the
 * launching intent. An absent progress extra yields null, which the fragment treats as a new
 * entry.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.PlanManage;
import com.velvenor.managesystem.entity.PlanManageProgress;

public class PlanManageProgressDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PlanManageProgressDetailFragment.newInstance((PlanManage) getIntent().getSerializableExtra
                (PlanManageProgressDetailFragment.EXTRA_VALUE), (PlanManageProgress) getIntent().getSerializableExtra
                (PlanManageProgressDetailFragment.EXTRA_PROGRESSVALUE));
    }
}
