package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.AttendanceParams;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * Attendance punch (function code 110, and the location service's notification): the punch page
 * and the map of the user's own punches.
 */
public class AttendancePagerActivity extends BasePagerActivity {
    @Override
    protected Fragment createFragmentOne() {
        return BaseFragment.newInstance(mBaseParams, new NewAttendanceDetailFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        // Empty params: the map shows the current user over the default date range.
        return AttendanceMapLocalWorkFragment.newInstance(new AttendanceParams());
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.attendance_sign, R.string.sign_map};
    }
}
