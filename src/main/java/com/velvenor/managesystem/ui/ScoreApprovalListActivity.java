/*
 * Hosts a ScoreApprovalListFragment as its only fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ScoreApprovalListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ScoreApprovalListFragment();
    }
}
