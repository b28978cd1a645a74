/*
 * Hosts MyPlanProgressListFragment and passes it the string the launching intent carries under
 * that fragment's EXTRA_KEY.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MyPlanProgressListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return MyPlanProgressListFragment.newInstance(getIntent().getStringExtra(MyPlanProgressListFragment.EXTRA_KEY));
    }

}
