/*
 * Lists the approval history of one process instance. newInstance stores the Task in the
 * arguments. initData reads it back and creates the adapter over histories, and initView attaches
 * that adapter. The request sends the task's run id and activity instance id. resolveResponse
 * refills the same histories list and notifies the adapter, so the adapter object is not replaced.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ExaminHistoryAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.ExamineHistory;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 审批历史: 一个流程实例的各个审批节点, 每条显示节点、执行人、意见、状态和开始时间。
 */
public class ExamineHistoryFragment extends BaseListFragment {
    /**
     * Argument key for the serialized Task.
     */
    private static final String EXTRA_TASK = "com.velvenor.managesystem.ui.ExamineHistoryFragment.EXTRA_TASK";
    private final ArrayList<ExamineHistory> histories = new ArrayList<>();
    private ExaminHistoryAdapter adapter;
    private Task task;

    public static ExamineHistoryFragment newInstance(Task task) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TASK, task);
        ExamineHistoryFragment fragment = new ExamineHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing task falls back to an empty Task, so getparameters can still read its ids.
        task = (Task) getArguments().getSerializable(EXTRA_TASK);
        if (task == null) {
            task = new Task();
        }
        // The adapter wraps histories itself, so later refills only need notifyDataSetChanged.
        adapter = new ExaminHistoryAdapter(mActivity, histories);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/platform/mobile/mobileTask/getExamineHistory.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("runId", task.getRunId());
        params.put("actInstId", task.getActInstId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<ExamineHistory> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<ExamineHistory>>() {
                }.getType());
        // The list is cleared even when the answer has no rows, so a null parse shows an empty
        // history rather than the old one.
        histories.clear();
        if (original != null && original.getRows() != null) {
            histories.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }
}
