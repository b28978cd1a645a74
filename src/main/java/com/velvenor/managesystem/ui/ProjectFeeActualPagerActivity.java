/*
 * Shows two pages for one project's expenses, the expense list and the per-category statistics,
 * both built from the same mBaseParams. The activity implements the list fragment's Callback. A
 * checkbox change on the first page is forwarded to the statistics fragment kept from
 * createFragmentTwo.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeActualPagerActivity extends BasePagerActivity implements ProjectFeeActualListFragment.Callback {
    private ProjectFeeActualStatisticsListFragment statisticsFragment;

    @Override
    protected Fragment createFragmentOne() {
        return BaseFragment.newInstance(mBaseParams, new ProjectFeeActualListFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        statisticsFragment = (ProjectFeeActualStatisticsListFragment) BaseFragment.newInstance(mBaseParams,
                new ProjectFeeActualStatisticsListFragment());
        return statisticsFragment;
    }

    @Override
    protected int[] createTitle() {
        int[] titles = {R.string.actualFee, R.string.feeKindStatistics};
        return titles;
    }

    @Override
    public void onFilterChanged(boolean onlyProjectFee) {
        // If the statistics fragment has not been created yet, the change is dropped.
        if (statisticsFragment != null)
            statisticsFragment.setOnlyProjectFee(onlyProjectFee);
    }
}
