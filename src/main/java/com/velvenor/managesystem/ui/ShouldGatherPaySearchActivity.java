/*
 * Hosts the search form, passing the Intent's type string and serialized query condition straight
 * to ShouldGatherPaySearchFragment.newInstance under that fragment's own keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGgatherPay;

public class ShouldGatherPaySearchActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        // The caller must put its extras under ShouldGatherPaySearchFragment.EXTRA_TYPE and
        // EXTRA_VALUE, since those are the keys read here.
        return ShouldGatherPaySearchFragment.newInstance(getIntent().getStringExtra(ShouldGatherPaySearchFragment.EXTRA_TYPE), (ShouldGgatherPay) getIntent().getSerializableExtra(ShouldGatherPaySearchFragment.EXTRA_VALUE));
    }
}
