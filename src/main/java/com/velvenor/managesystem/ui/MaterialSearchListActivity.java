/*
 * Shows a MaterialSearchListFragment, built from the activity's mBaseParams, as the screen's
 * single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class MaterialSearchListActivity extends SingleFragmentActivity
{

    @Override
    protected Fragment createFragment()
    {
        return MaterialSearchListFragment.newInstance(mBaseParams,new MaterialSearchListFragment
                ());
    }
}
