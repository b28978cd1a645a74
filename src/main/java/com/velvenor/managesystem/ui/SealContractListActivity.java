/*
 * Hosts a SealContractListFragment and keeps a reference to it, so that a new intent delivered to
 * this activity makes the list reload.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class SealContractListActivity extends SingleFragmentActivity {
    /**
     * Set only in createFragment, and null until that has run.
     */
    private SealContractListFragment fragment;

    @Override
    protected Fragment createFragment() {
        this.fragment = (SealContractListFragment) BaseListFragment.newInstance(this.mBaseParams, new SealContractListFragment());
        return this.fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null check skips the reload when a new intent arrives before any fragment has been
        // created.
        if (this.fragment != null)
            this.fragment.volleyPost();
    }
}
