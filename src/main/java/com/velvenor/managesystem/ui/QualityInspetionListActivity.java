/*
 * Hosts QualityInspetionListFragment, forwarding the mainId and status extras. start opens the
 * screen from a fragment for a result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class QualityInspetionListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        String mainId = getIntent().getStringExtra(QualityInspetionListFragment.EXTRA_ID);
        String status = getIntent().getStringExtra(QualityInspetionListFragment.EXTRA_STATUS);
        return QualityInspetionListFragment.newInstance(mainId, status);
    }

    /**
     * Only the fragment and context are checked for null. The mainId and status are forwarded as
     * given, so a null status is passed through unchanged.
     */
    public static void start(Fragment fragment, Activity  context, int requestCode, String mainId, String status) {
        if (fragment == null || context == null) {
            return;
        }
        Intent i = new Intent(context, QualityInspetionListActivity.class);
        i.putExtra(QualityInspetionListFragment.EXTRA_ID, mainId);
        i.putExtra(QualityInspetionListFragment.EXTRA_STATUS, status);
        fragment.startActivityForResult(i, requestCode);

    }

}
