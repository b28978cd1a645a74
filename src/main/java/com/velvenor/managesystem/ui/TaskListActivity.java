/*
 * Hosts a TaskListFragment for the menu id passed in the launching intent under MENU_ID. The id is
 * -1 when that extra is missing.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 功能--任务列表界面的父容器Activity
 */
public class TaskListActivity extends SingleFragmentActivity {
    private int menuId;

    @Override
    protected Fragment createFragment() {
        menuId = getIntent().getIntExtra("com.velvenor.managesystem.Fragment.MENU_ID", -1);
        return TaskListFragment.newInstance(menuId);
    }

}
