/*
 * Hosts a WorkRequestSubDetailFragment, passing the activity's mBaseParams into it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WorkRequestSubDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return WorkRequestSubDetailFragment.newInstance(mBaseParams,new WorkRequestSubDetailFragment());
    }
}
