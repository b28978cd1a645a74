/*
 * Hosts a SealContractDetaillFragment made with this activity's base parameters.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class SealContractDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return SealContractDetaillFragment.newInstance(mBaseParams, new SealContractDetaillFragment());
    }
}
