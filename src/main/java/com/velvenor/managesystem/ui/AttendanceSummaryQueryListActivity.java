/*
 * Hosts AttendanceSummaryQueryListFragment, built from a CustomerDialog passed in the launching
 * intent's EXTRA_VALUE extra. A missing extra is passed on as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerDialog;

public class AttendanceSummaryQueryListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        CustomerDialog mCustomerDialog = (CustomerDialog) getIntent().
                getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryListFragment.EXTRA_VALUE");
        return AttendanceSummaryQueryListFragment.newInstance(mCustomerDialog);
    }
}
