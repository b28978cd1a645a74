/*
 * Builds the detail screen for one PlanRemind, read from the intent's serializable extra under
 * PlanRemindDetailFragment.remindExtraKey and handed to newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.PlanRemind;

/**
 * One plan reminder of the reminder list.
 */
public class PlanRemindDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PlanRemindDetailFragment.newInstance((PlanRemind) getIntent()
                .getSerializableExtra(PlanRemindDetailFragment.remindExtraKey));
    }
}
