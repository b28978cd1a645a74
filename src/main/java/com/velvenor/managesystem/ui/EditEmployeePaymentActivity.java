/*
 * Passes the EmployeeLoanContent stored under the EXTRA_VALUE intent key to
 * EditEmployeePaymentFragment.newInstance, the single fragment this activity hosts.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class EditEmployeePaymentActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {

        return EditEmployeePaymentFragment.newInstance((EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"));
    }
}
