/*
 * Builds the task-change fragment for the task id in the launching intent, using the key that
 * fragment defines so that both sides read the same extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class DelegateTaskChangeActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        String taskId = getIntent().getStringExtra(DelegateTaskChangeFragment.extraIdKey);

        return DelegateTaskChangeFragment.newInstance(taskId);
    }
}
