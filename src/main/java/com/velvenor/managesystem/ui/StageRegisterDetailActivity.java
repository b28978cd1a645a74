/*
 * Hosts a StageRegisterDetailFragment built from two intent extras: the stage register entry, and
 * the stage dialog read under the same key that StageDefinePropertyListFragment uses for its own
 * argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.StageRegisterOriginal;

public class StageRegisterDetailActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        StageRegisterOriginal.StageRegisterContent stageRegisterContent = (StageRegisterOriginal.StageRegisterContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.StageRegisterDetailFragment.EXTRA_CONTENT");
        CustomerDialog customerDialog = (CustomerDialog) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT");
        return StageRegisterDetailFragment.newInstance(stageRegisterContent,customerDialog);
    }
}
