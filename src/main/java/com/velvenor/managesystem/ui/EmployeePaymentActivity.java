/*
 * Chooses the hosted fragment from the EXTRA_TYPE extra, which defaults to 0: type 0 shows the
 * serialized record passed in, and type 1 opens the add screen for the passed code string.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class EmployeePaymentActivity extends SingleFragmentActivity {
    private Fragment contentFragment;


    @Override
    protected Fragment createFragment() {
        final int type = getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        switch (type) {
            case 0:
                EmployeeLoanContent content = (EmployeeLoanContent) getIntent().getSerializableExtra(
                        "com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent");
                contentFragment = ShowEmployeePaymentFragment.newInstance(content);
                break;
            case 1:
                String code = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_CODE");
                contentFragment = AddEmployeePaymentFragment.newInstance(code);
                break;
            // Any other type leaves contentFragment unchanged, which is null on the first call.
            default:
                break;
        }
        return contentFragment;
    }
}
