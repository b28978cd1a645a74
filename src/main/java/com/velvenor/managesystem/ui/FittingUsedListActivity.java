/*
 * Hosts FittingUsedListFragment and passes it the handling record and main status from the
 * launching intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerProblemDeal;

public class FittingUsedListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return FittingUsedListFragment.newInstance((CustomerProblemDeal) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.CustomerProblemDealListFragment.EXTRA_CONTENT"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS"));
    }
}
