/*
 * Hosts the work-type query form: its single fragment is a WorkTypeQueryFragment given this
 * activity's mBaseParams through BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class WorkTypeQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new WorkTypeQueryFragment());
    }

}
