/*
 * Hosts a new TemproryPlanFragment as its only fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class TemproryplanActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new TemproryPlanFragment();
    }
}
