/*
 * Hosts a single crop info detail fragment, built from this activity's base parameters.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class LocaleWorkCropInfoSubDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        Fragment result = new LocaleWorkCropInfoSubDetailFragment();
        return LocaleWorkCropInfoSubDetailFragment.newInstance(mBaseParams, result);
    }
}
