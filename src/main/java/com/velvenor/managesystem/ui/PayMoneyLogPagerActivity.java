/*
 * Shows payment logs on three pager pages, each a PayMoneyLogListFragment for one query type:
 * "work", "order" and "lease". Each page gets its own params object, so the pages never share
 * query state.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.PayMoneyLogQueryParams;
import com.velvenor.managesystem.zhibaoyun.R;

public class PayMoneyLogPagerActivity extends BasePagerActivity
{
    @Override
    protected Fragment createFragmentOne()
    {
        return PayMoneyLogListFragment.newInstance(new PayMoneyLogQueryParams().setQueryType
                        ("work"),
                new PayMoneyLogListFragment());
    }

    @Override
    protected Fragment createFragmentTwo()
    {
        return PayMoneyLogListFragment.newInstance(new PayMoneyLogQueryParams().setQueryType
                        ("order"),
                new PayMoneyLogListFragment());
    }

    @Override
    public Fragment createFragmentThree()
    {
        return PayMoneyLogListFragment.newInstance(new PayMoneyLogQueryParams().setQueryType
                        ("lease"),
                new PayMoneyLogListFragment());
    }

    @Override
    protected int[] createTitle()
    {
        // Titles follow the order of the three fragment factories above, one title per page.
        return new int[]{R.string.taskOrder, R.string.onlineAppoint,
                R.string.leaseEquip};
    }

    @Override
    protected void setFixedTitle(boolean isSetFixedTitle, String fixedTitle)
    {
        // Ignores both arguments and always fixes the title to the payCheck string.
        super.setFixedTitle(true, getString(R.string.payCheck));
    }
}
