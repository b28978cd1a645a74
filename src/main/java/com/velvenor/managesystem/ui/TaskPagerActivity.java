/*
 * Shows one task in three tabs: form detail, flow chart and approval history. Each tab is built
 * from the Task passed in the intent extra. The first tab uses the to-do form for a to-do task and
 * the plain form otherwise.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.zhibaoyun.R;

public class TaskPagerActivity extends BasePagerActivity {
    public Task task;
    /**
     * Tab titles in the same order as the three fragment factory methods.
     */
    int[] tabTitles = {R.string.form_detail, R.string.flow_chat, R.string.examine_history};

    /**
     * 第一个界面
     */
    @Override
    protected Fragment createFragmentOne() {
        Fragment fragment;
        //如果是待办任务，则用ToDoFormDetailFragment
        if (task != null && task.isToDo()) {
            fragment = ToDoFormDetailFragment.newInstance(task);
        } else {
            fragment = FormDetailFragment.newInstance(task);
        }
        return fragment;
    }

    /**
     * 流程图
     */
    @Override
    protected Fragment createFragmentTwo() {
        return FlowChatFragment.newInstance(task);
    }

    /**
     * 审批历史
     */
    @Override
    public Fragment createFragmentThree() {
        return ExamineHistoryFragment.newInstance(task);
    }

    @Override
    protected int[] createTitle() {
        return tabTitles;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The task is read before super.onCreate, so the field is already set for whatever the
        // base class does during its own onCreate.
        task = (Task) getIntent().getSerializableExtra("com.velvenor.managesystem.Activity.TASK_CONTENT");
        super.onCreate(savedInstanceState);
    }
}
