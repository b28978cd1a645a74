package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

/**
 * Hosts PayMoneyLogDetailFragment for the payment log that the list puts in the params' item.
 */
public class PayMoneyLogDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new PayMoneyLogDetailFragment());
    }
}
