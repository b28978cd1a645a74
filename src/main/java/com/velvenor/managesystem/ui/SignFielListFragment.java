package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 外勤签到列表: the user's sign records as AttendanceOutlineListFragment lists them, reloaded when
 * a new field sign is saved.
 */
public class SignFielListFragment extends AttendanceOutlineListFragment {

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The pager keeps the field sign's title, not the attendance outline's.
        setTitleCustom(R.string.sign_field);
    }

    public void refreshList() {
        refreshFromTop();
    }
}
