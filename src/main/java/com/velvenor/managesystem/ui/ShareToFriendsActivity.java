/*
 * Hosts a new ShareToFriendsFragment as the single fragment of a SingleFragmentActivity screen.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ShareToFriendsActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new ShareToFriendsFragment();
    }
}
