/*
 * Single-fragment screen that hosts SealUseQueryFragment and hands it this activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class SealUseQueryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SealUseQueryFragment());
    }
}
