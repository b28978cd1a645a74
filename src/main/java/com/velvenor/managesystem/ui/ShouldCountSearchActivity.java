/*
 * Hosts the grouping search screen, building its fragment from the type and grouping object that
 * the list fragment's query action puts in the intent under these same keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGgatherPay;

public class ShouldCountSearchActivity extends SingleFragmentActivity {


    @Override
    protected Fragment createFragment() {
        return ShouldCountSearchFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_COUNT_TYPE"),
                (ShouldGgatherPay) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_VALUE"));
    }

}
