/*
 * Hosts one PersonalInfoFragment, created from the path string the launching intent carries as a
 * serializable extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 功能模块：查看个人信息
 */
public class PersonalInfoActivity extends SingleFragmentActivity {
    private String path;
    @Override
    protected Fragment createFragment() {
        path = (String) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_PATH");
        return PersonalInfoFragment.newInstance(path);
    }

}
