/*
 * Hosts a TaskCollectQueryFragment created from the params this activity received, so the query
 * screen starts from them.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 功能--任务集中查询界面
 */
public class TaskCollectQueryActicity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return TaskCollectQueryFragment.newInstance(mBaseParams, new TaskCollectQueryFragment());
    }
}
