/*
 * Shows a LocalePathMultiFragment as this single-fragment activity's only fragment, passing the
 * activity's mBaseParams through BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class LocalePathMultiActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new LocalePathMultiFragment());
    }
}
