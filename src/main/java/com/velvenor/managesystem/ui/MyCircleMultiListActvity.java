/*
 * Hosts a single MyCircleMultiListFragment, created anew each time createFragment is called.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MyCircleMultiListActvity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return new MyCircleMultiListFragment();
    }
}
