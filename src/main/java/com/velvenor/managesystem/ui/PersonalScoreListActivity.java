/*
 * Two-page screen whose first page lists personal scores and whose second lists assigned scores.
 * The title ids are given in the same order as createFragmentOne and createFragmentTwo.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class PersonalScoreListActivity extends BasePagerActivity
{
    private int[] titleIds = new int[]{R.string.personalScoreList, R.string.assignPersonalScoreList};

    @Override
    protected Fragment createFragmentOne()
    {
        return new PersonalScoreListFragment();
    }

    @Override
    protected Fragment createFragmentTwo()
    {
        return new AssignPersonalScoreListFragment();
    }

    @Override
    protected int[] createTitle()
    {
        return titleIds;
    }
}
