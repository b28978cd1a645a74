/*
 * Hosts a single MyExpertMultiListFragment, created anew each time createFragment is called.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MyExpertMultiListActvity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return new MyExpertMultiListFragment();
    }
}
