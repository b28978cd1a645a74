/*
 * Pager activity with two pages: a person search list in its COMMON mode and a department list.
 * createTitle returns the two title strings in the same order as createFragmentOne and
 * createFragmentTwo.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class PDeptListActivity extends BasePagerActivity{


    private int[] titleResIds = {
            R.string.selectPerson,R.string.searchDept
    };

    @Override
    protected Fragment createFragmentOne() {
        return SearchPersonListFragment.newInstance("com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
    }

    @Override
    protected Fragment createFragmentTwo() {
        return new DeptmentListFragment();
    }

    @Override
    protected int[] createTitle() {
        return titleResIds;
    }

}
