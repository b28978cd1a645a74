/*
 * Hosts the announcement list by returning a new KnowledgeAnnounceListFragment from
 * createFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class KnowledgeAnnounceListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new KnowledgeAnnounceListFragment();
    }
}
