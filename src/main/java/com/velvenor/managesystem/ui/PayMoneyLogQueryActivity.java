/*
 * Hosts a PayMoneyLogQueryFragment and forwards this activity's params so the form starts from the
 * caller's values.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PayMoneyLogQueryActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return PayMoneyLogQueryFragment.newInstance(mBaseParams, new PayMoneyLogQueryFragment());
    }
}
