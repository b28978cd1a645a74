/*
 * Hosts a TaskCollectListFragment as this screen's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 功能--任务集中
 */
public class TaskCollectActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new TaskCollectListFragment();
    }
}
