/*
 * Hosts a SealUseDetailFragment made with this activity's base parameters.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class SealUseDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return SealUseDetailFragment.newInstance(this.mBaseParams, new SealUseDetailFragment());
    }
}
