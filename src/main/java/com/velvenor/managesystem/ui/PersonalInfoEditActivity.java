/*
 * Hosts one PersonalInfoEditFragment, handing it this activity's mBaseParams, whose from value
 * picks edit or view mode.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 功能模块：编辑个人信息
 */
public class PersonalInfoEditActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonalInfoEditFragment.newInstance(mBaseParams,new PersonalInfoEditFragment());
    }
}
