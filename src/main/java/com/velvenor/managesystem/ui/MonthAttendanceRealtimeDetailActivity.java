/*
 * Hosts MonthAttendanceRealtimeDetailFragment and passes on the attendance record that its
 * launching Intent carries under that fragment's EXTRA_VALUE key. The caller must put the record
 * there, or the fragment gets null content.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.MonthAttendanceOriginal;

public class MonthAttendanceRealtimeDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return MonthAttendanceRealtimeDetailFragment.newInstance((MonthAttendanceOriginal.MonthAttendanceContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.MonthAttendanceRealtimeDetailFragment.EXTRA_VALUE"));
    }
}
