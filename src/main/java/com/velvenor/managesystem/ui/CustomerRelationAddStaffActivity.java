/*
 * Hosts CustomerRelationAddStaffFragment, passing it the EXTRA_ORDCODE and EXTRA_CUSTOMER_CODE
 * string extras read from the intent that launched this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerRelationAddStaffActivity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        return CustomerRelationAddStaffFragment.newInstance(
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_ORDCODE"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_CUSTOMER_CODE"));
    }
}
