/*
 * Hosts a ScoreContentListFragment, forwarding the EXTRA_DEPTCODE string of the launching intent,
 * or null when it is absent, into the fragment's arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ScoreContentListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        String deptCode = getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE");
        return ScoreContentListFragment.createWithDeptCode(deptCode);
    }
}
