/*
 * Hosts a LeaseActualListFragment for one main record id, which arrives as an intent extra and is
 * passed to the fragment through createFragment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 功能该实际处理情况界面
 */

public class LeaseActualListActivity extends SingleFragmentActivity {
    private String mainId;

    /**
     * Starts the activity through the fragment so the result comes back to that fragment's
     * onActivityResult; nothing happens when either the fragment or the activity is null.
     */
    public static void start(Fragment fragment, Activity activity, String mainId, int requestCode) {
        if (fragment != null && activity != null) {
            Intent intent = new Intent(activity, LeaseActualListActivity.class);
            intent.putExtra(LeaseActualListFragment.extraMainId, mainId);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that mainId is already set if the base class builds its
        // fragment during its own onCreate.
        mainId = getIntent().getStringExtra(LeaseActualListFragment.extraMainId);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return LeaseActualListFragment.newInstance(mainId);
    }
}
