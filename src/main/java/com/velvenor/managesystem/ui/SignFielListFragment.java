package com.velvenor.managesystem.ui;

/**
 * 外勤签到列表: the user's sign records as AttendanceOutlineListFragment lists them, reloaded when
 * a new field sign is saved.
 */
public class SignFielListFragment extends AttendanceOutlineListFragment {

    public void refreshList() {
        refreshFromTop();
    }
}
