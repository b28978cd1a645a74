/*
 * Hosts CarStatusMultipleFragment as the only fragment of its screen.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CarStatusMultipleActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new CarStatusMultipleFragment();
    }


}
