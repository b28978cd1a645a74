/*
 * Builds its single fragment by handing the activity's mBaseParams to BaseFragment.newInstance
 * together with a new NameCardFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

/**
 * Name card entry (function code 49); hosts NameCardFragment.
 */
public class NameCardActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new NameCardFragment());
    }
}
