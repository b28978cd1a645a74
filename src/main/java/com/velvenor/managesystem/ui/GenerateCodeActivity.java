/*
 * Hosts GenerateCodeFragment and passes it this activity's mBaseParams, which decide whether the
 * fragment scans, shows a code, or both.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class GenerateCodeActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new GenerateCodeFragment());
    }
}
