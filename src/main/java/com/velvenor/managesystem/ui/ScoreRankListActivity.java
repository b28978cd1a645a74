/*
 * Shows two pages of score rankings, a monthly one and a yearly one. Each page is a
 * ScoreRankListFragment that differs only in its type argument, and the titles are listed in the
 * same order as the pages.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class ScoreRankListActivity extends BasePagerActivity {

    @Override
    protected Fragment createFragmentOne() {
        return ScoreRankListFragment.newInstance("month");
    }

    @Override
    protected Fragment createFragmentTwo() {
        return ScoreRankListFragment.newInstance("year");
    }

    @Override
    protected int[] createTitle() {
        return new int[] {R.string.monthRank, R.string.yearRank};
    }
}
