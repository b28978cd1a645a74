/*
 * Hosts the query fragment and passes on the ExtraValueContent filters that the list screen put in
 * the launching intent under extraContentKey.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class CarUsedApplyQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return CarUsedApplyQueryFragment.newInstance((ExtraValueContent) getIntent().getSerializableExtra(CarUsedApplyQueryFragment.extraContentKey));
    }
}
