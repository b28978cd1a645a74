/*
 * Pager activity with two tabs: the task list started with mode 2, and the finished list. The
 * title ids are in the same order as the two fragments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 请示审批页面切换
 */
public class RequestPagerActivity extends BasePagerActivity{
    private int[] mTitleIds={R.string.my_request,R.string.my_finish};

    @Override
    protected Fragment createFragmentOne() {
        return TaskListFragment.newInstance(2);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return new FinishiListFragment();
    }

    @Override
    protected int[] createTitle() {
        return mTitleIds;
    }
}
