/*
 * Hosts a WorkRequestSubListFragment, passing the activity's mBaseParams into it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WorkRequestSubListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return WorkRequestSubListFragment.newInstance(mBaseParams,new WorkRequestSubListFragment());
    }
}
