package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Hosts RecoverTaskFragment, which reads the task id from this activity's intent.
 */
public class RecoverTaskActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new RecoverTaskFragment();
    }
}
