/*
 * Hosts a new AddDelegateTaskFragment, created with no arguments, as this activity's single
 * fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AddDelegateTaskActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new AddDelegateTaskFragment();
    }
}
