/*
 * Hosts the monthly attendance detail screen. createFragment reads the serialized attendance
 * content from the launching intent under a fixed key and passes it to
 * MonthAttendanceDetailFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.MonthAttendanceOriginal;

public class MonthAttendanceDetailActivity extends SingleFragmentActivity
{
    private MonthAttendanceOriginal.MonthAttendanceContent content;

    @Override
    protected Fragment createFragment()
    {
        content = (MonthAttendanceOriginal.MonthAttendanceContent) getIntent()
            .getSerializableExtra("com.velvenor.managesystem.ui.MonthAttendanceDetailFragment.EXTRA_VALUE");
        return MonthAttendanceDetailFragment.newInstance(content);
    }
}
