/*
 * Hosts a single MyFriendMultiListFragment inside the shared single-fragment activity shell.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MyFriendMultiListActvity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return  new MyFriendMultiListFragment();
    }
}
