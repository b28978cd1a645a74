/*
 * Builds a CustomerProblemBackDetailFragment from the CustomerProblemBack in the starting intent's
 * EXTRA_CONTENT extra. If that extra is absent, getSerializableExtra returns null and null is
 * passed on.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerProblemBack;

public class AddCustomerProblemBackActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
    	return CustomerProblemBackDetailFragment.newInstance((CustomerProblemBack) getIntent()
		    .getSerializableExtra
                        ("com.velvenor.managesystem.ui.CustomerProblemBackDetailFragment.EXTRA_CONTENT"));
    }
}
