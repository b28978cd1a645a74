/*
 * Opens the attendance summary filter screen. It reads seven string extras from the launching
 * intent under AttendanceSummaryQueryFragment's keys and passes them to that fragment's
 * newInstance. Any missing extra is passed on as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AttendanceSummaryQueryActicity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        String staffName= getIntent().getStringExtra(AttendanceSummaryQueryFragment.REQUEST_STAFF_NAME);
        String beginDate= getIntent().getStringExtra(AttendanceSummaryQueryFragment.REQUEST_BEGIN_DATE);
        String endDate= getIntent().getStringExtra(AttendanceSummaryQueryFragment.REQUEST_END_DATE);
        String value= getIntent().getStringExtra(AttendanceSummaryQueryFragment.VALUE_FROM);
        String jobNumber=getIntent().getStringExtra(AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER);

        String typeCode= getIntent().getStringExtra(AttendanceSummaryQueryFragment.REQUEST_TYPE_CODE);
        String typeName= getIntent().getStringExtra(AttendanceSummaryQueryFragment.REQUEST_TYPE_NAME);

        // Argument order follows newInstance, which takes typeName before typeCode.
        return AttendanceSummaryQueryFragment.newInstance(
                staffName,
                beginDate,
                endDate,
                value,
                typeName,
                typeCode,
                jobNumber);
    }
}
