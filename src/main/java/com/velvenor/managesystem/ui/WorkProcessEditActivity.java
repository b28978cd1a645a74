/*
 * Hosts a WorkProcessEditFragment, passing this activity's mBaseParams to it through
 * BaseFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class WorkProcessEditActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new WorkProcessEditFragment());
    }
}
