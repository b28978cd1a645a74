/*
 * Hosts two pages built from the same base params: the contact summary list first and the contact
 * money list second. CustomerContactMoneyListFragment uses these params as its query when they are
 * CustomerContactStatisticsQueryParams, and otherwise builds its own defaults.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerContactPagerActivity extends BasePagerActivity {
    @Override
    protected Fragment createFragmentOne() {
        return CustomerContactSummaryListFragment.newInstance(mBaseParams, new CustomerContactSummaryListFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        return CustomerContactMoneyListFragment.newInstance(mBaseParams, new CustomerContactMoneyListFragment());
    }

    @Override
    protected int[] createTitle() {
        // Titles follow page order, so the first string labels the summary page and the second
        // labels the money list.
        return new int[]{R.string.contractSummary, R.string.contractCourse};
    }
}
