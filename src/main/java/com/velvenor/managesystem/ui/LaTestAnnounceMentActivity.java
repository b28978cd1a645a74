/*
 * Hosts a new LatestAnnounceMentListFragment as this activity's single fragment, so the screen
 * shows the latest announcements list.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Latest announcements (function code 113); hosts LatestAnnounceMentListFragment.
 */
public class LaTestAnnounceMentActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new LatestAnnounceMentListFragment();
    }
}
