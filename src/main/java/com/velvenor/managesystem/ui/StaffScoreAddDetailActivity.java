/*
 * Hosts the detail fragment for one score entry that the caller passes in.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.PersonalScoreList;

/**
 * One reward and penalty score entry of the fill list.
 */
public class StaffScoreAddDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        // The caller must put the entry under this key; without it, newInstance receives null.
        return StaffScoreAddDetailFragment.newInstance((PersonalScoreList.PersonalScoreContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE"));
    }
}
