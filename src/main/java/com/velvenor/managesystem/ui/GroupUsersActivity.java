/*
 * Hosts a GroupUsersFragment built from this activity's mBaseParams, so the group item passed in
 * reaches the fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class GroupUsersActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return GroupUsersFragment.newInstance(mBaseParams,new GroupUsersFragment());
    }
}
