/*
 * Hosts CustomerVisitFragment, handing it the customer stored under the intent extra key, or null
 * when the caller did not set that extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerMainOriginal;

public class CustomerVisitActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        CustomerMainOriginal.rCustomerMain customerMain = (CustomerMainOriginal.rCustomerMain) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.CustomerVisitFragment.EXTRA_VALUE");
        return CustomerVisitFragment.newInstance(customerMain);
    }
}
