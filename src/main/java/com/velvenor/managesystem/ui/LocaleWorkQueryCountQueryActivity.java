/*
 * Hosts the query form fragment and passes this activity's mBaseParams to newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class LocaleWorkQueryCountQueryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return LocaleWorkQueryCountQueryFragment.newInstance(mBaseParams,
                new LocaleWorkQueryCountQueryFragment());
    }
}
