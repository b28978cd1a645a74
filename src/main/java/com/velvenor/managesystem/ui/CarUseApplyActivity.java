/*
 * Hosts CarUseApplyFragment with the CarUsed read from the intent. Without that extra it is null,
 * and the fragment starts a new application.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CarUsed;

public class CarUseApplyActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        CarUsed carUsed = (CarUsed) getIntent().getSerializableExtra(CarUseApplyFragment.extraContent);
        return CarUseApplyFragment.newInstance(carUsed);
    }
}
