/*
 * Opens the department collection detail for an EmployeeLoanContent taken from the launching
 * intent and passes it to DetailDepartmentCollectFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class DetailDepartmentCollectActivity extends SingleFragmentActivity {
    private EmployeeLoanContent loanContent;

    @Override
    protected Fragment createFragment() {
        // getSerializableExtra returns null when the extra is missing, and the fragment then
        // receives null.
        this.loanContent = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.DetailDepartmentCollectFragment.EXTRA_VLAUE");
        return DetailDepartmentCollectFragment.newInstance(this.loanContent);
    }
}
