/*
 * Hosts one fragment chosen by the int extra EXTRA_TYPE. Type 0 shows an existing loan from a
 * serialized EmployeeLoanContent, and type 1 opens a new-loan form for the given certificate code.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class AddEmpoyeeLoanActivity extends SingleFragmentActivity{
    private Fragment fragment;

    @Override
    protected Fragment createFragment() {
        // A missing extra defaults to 0, which opens the detail view.
        switch (getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0)) {
            case 0:
                fragment = EmpoyeeLoanDetailFragment.newInstance(
                        (EmployeeLoanContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent"));
                break;
            case 1:
                fragment = AddEmpoyeeLoanDetailFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_CODE"));
                break;
            default:
            	break;
        }
        return fragment;
    }
}
