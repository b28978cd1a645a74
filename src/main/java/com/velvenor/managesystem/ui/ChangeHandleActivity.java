/*
 * Hosts a ChangeHandleFragment and passes it the task id read from this activity's intent under
 * the fragment's EXTRA_TASK_ID key.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class ChangeHandleActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        String taskId = intent.getStringExtra(ChangeHandleFragment.EXTRA_TASK_ID);
        return ChangeHandleFragment.newInstance(taskId);
    }
}
