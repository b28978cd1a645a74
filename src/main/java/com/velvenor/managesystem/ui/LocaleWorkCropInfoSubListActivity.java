package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Hosts a single crop info list fragment, built from this activity's base parameters.
 */
public class LocaleWorkCropInfoSubListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        Fragment result = new LocaleWorkCropInfoSubListFragment();
        return LocaleWorkCropInfoSubListFragment.newInstance(mBaseParams, result);
    }
}
