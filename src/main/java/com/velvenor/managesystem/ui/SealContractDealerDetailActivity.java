package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Hosts the dealer's contract detail, handing it this activity's params.
 */
public class SealContractDealerDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return SealContractDealerDetaillFragment.newInstance(mBaseParams, new SealContractDealerDetaillFragment());
    }
}
