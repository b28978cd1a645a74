/*
 * Hosts AttendanceSummaryListQueryFragment and builds it from four intent extras: the staff, data
 * status and data time CustomerDialog values and a type map. Any extra the caller leaves out
 * arrives as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerDialog;

import java.util.HashMap;

public class AttendanceSummaryListQueryActicity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
       // The argument order matters: staff, data status, data time, then the type map.
       return AttendanceSummaryListQueryFragment.newInstance((CustomerDialog) getIntent()
           .getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_STAFF"),
           (CustomerDialog) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_DATASTATUS"),(CustomerDialog) getIntent()
               .getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_DATATIME"),
           (HashMap)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_TYPE"));
    }
}
