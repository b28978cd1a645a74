/*
 * Hosts GuideSecondFragment, passing the GuideMenu from the launching intent's extra under
 * extraValueKey on as the fragment's argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.GuideMenu;

/**
 * 指导页，二级目录
 */
public class GuideSecondListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return GuideSecondFragment.create((GuideMenu) getIntent().getSerializableExtra(GuideSecondFragment.extraValueKey));
    }
}
