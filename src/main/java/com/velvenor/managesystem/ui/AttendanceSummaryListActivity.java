/*
 * Pager activity with two tabs: the sign summary list first and the attendance summary list
 * second, labelled in that order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class AttendanceSummaryListActivity extends BasePagerActivity {
    /**
     * Tab titles, in the same order as createFragmentOne and createFragmentTwo.
     */
    private int[] titleIds={R.string.signSummary,R.string.attendanceSummary};
    @Override
    protected Fragment createFragmentOne() {
        return new SignSummaryListFragment();
    }



    @Override
    protected Fragment createFragmentTwo() {
        return new AttendanceSummaryListFragment();
    }

    @Override
    protected int[] createTitle() {
        return titleIds;
    }
}
