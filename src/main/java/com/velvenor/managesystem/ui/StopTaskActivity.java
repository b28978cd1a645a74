/*
 * Reads an EmployeeLoanContent from the launching intent under the EXTRA_RUNID key and passes it
 * to StopTaskFragment.newInstance to create the hosted fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class StopTaskActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        EmployeeLoanContent   fileRunId= (EmployeeLoanContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_RUNID");
        return StopTaskFragment.newInstance(fileRunId);
    }
}
