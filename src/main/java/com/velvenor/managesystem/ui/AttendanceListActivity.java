/*
 * Hosts the attendance outline list with the caller's params, flagged as not opened at login, so
 * the back arrow shows.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 签到核查: params(AttendanceParams)给出人员、日期范围、标题和显示类型, 列出这些人的签到记录。
 */
public class AttendanceListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return AttendanceOutlineListFragment.newInstance(mBaseParams, false);
    }
}
