/*
 * Hosts the attendance outline list fragment, passing on the launching intent's login flag (false
 * if absent). The title is always sign_outline, whatever title is set.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.zhibaoyun.R;

public class AttendanceOutlineActivity extends SingleFragmentActivity{

    private AttendanceOutlineListFragment listFragment;

    @Override
    protected Fragment createFragment() {
        boolean isLogin = getIntent().getBooleanExtra(
                "com.velvenor.managesystem.ui.AttendanceOutlineListFragment.EXTRA_IS_LOGIN", false);
        listFragment = AttendanceOutlineListFragment.newInstance(isLogin);
        return listFragment;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(R.string.sign_outline);
    }

}
