/*
 * Hosts a single PayMoneyLogListFragment whose query params start with type "contract" and the
 * flag true, handed in through newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.PayMoneyLogQueryParams;

public class PayMoneyLogListActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return PayMoneyLogListFragment.newInstance(new PayMoneyLogQueryParams("contract", true),
                new PayMoneyLogListFragment());
    }
}
