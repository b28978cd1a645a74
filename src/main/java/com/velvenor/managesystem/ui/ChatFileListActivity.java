/*
 * Hosts a single ChatFileListFragment, handing it this activity's mBaseParams through newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ChatFileListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return ChatFileListFragment.newInstance(mBaseParams, new ChatFileListFragment());
    }
}
