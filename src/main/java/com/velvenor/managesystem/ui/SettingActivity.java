package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

/**
 * Settings screen (function code 5 and the home menu's settings item); hosts SettingFragment.
 */
public class SettingActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SettingFragment());
    }
}
