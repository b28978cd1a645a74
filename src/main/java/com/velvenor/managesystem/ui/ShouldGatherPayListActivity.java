/*
 * Supplies BasePagerActivity with two pages, the receivables list first and the payables list
 * second, plus a title array whose order matches them.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class ShouldGatherPayListActivity extends BasePagerActivity {

    /**
     * Order must match createFragmentOne and createFragmentTwo: the gathering title goes with the
     * receivables page.
     */
    private int[] titleRes = {R.string.gathering, R.string.paying};
    @Override
    protected Fragment createFragmentOne() {
        return new ShouldGatheringListFragment();
    }
    @Override
    protected Fragment createFragmentTwo() {
        return new ShouldPayListFragment();
    }
    @Override
    protected int[] createTitle() {
        return titleRes;
    }
}
