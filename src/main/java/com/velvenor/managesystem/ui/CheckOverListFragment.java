/*
 * Lists the overtime entries that belong to one main record, identified by pid, and opens
 * CheckOverActivity to add or view an entry. onCreate reads the arguments set by newInstance.
 * getUrl and getparameters supply the load request, and resolveResponse fills the list with a new
 * CheckOverListAdapter. When an opened or added entry returns RESULT_OK, volleyPost fetches the
 * list again. Adding is offered only for data status "new" or "abort" and is refused while pid is
 * still "-1".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CheckOverListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CheckOverListOriginal;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckOverListFragment extends BaseListFragment {
    /**
     * Replaced on each successful load, and onListItemClick reads the clicked entry from it.
     */
    private CheckOverListAdapter adapter;
    /**
     * Each instance's own main record, set by onCreate and setPid. "-1" means the main record has
     * not been saved yet.
     */
    private String pid = "-1";
    /**
     * Read from the arguments in onCreate; it decides whether the add item appears and is passed
     * on when an entry is opened.
     */
    private String dataStatus;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // A missing pid argument overwrites the "-1" default with null, which the add action does
        // not refuse, since it checks only for "-1".
        pid = getArguments().getString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_PID");
        dataStatus = getArguments().getString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_DATASTATUS");
        String from = getArguments().getString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_FROM");
        if ("todo".equalsIgnoreCase(from)) {
            setTitleCustom(R.string.checkDetail);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Compared with equalsIgnoreCase, so "NEW" or "Abort" also show the add item.
        if (dataStatus.equalsIgnoreCase("new") || dataStatus.equalsIgnoreCase("abort")) {
            inflater.inflate(R.menu.menu_add, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the manifest names a parent activity; otherwise the home
                // item does nothing here.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_add:
                // the main record has to be saved before overtime entries can be added
                if ("-1".equals(pid)){
                    ToastUtil.showToast(R.string.save_main);
                }else {
                    Intent intent = new Intent(getActivity(), CheckOverActivity.class);
                    intent.putExtra(CheckOverNewFragment.EXTRA_PID, pid);
                    // Request code 0 is not checked on return, so any RESULT_OK reloads the list.
                    startActivityForResult(intent, 0);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/flowManage/rAttendOverTimeApp/getByPidForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // The pid is sent under the key mianId.
        params.put("mianId", pid);
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        CheckOverListOriginal list = new Gson().fromJson(response, CheckOverListOriginal.class);
        // Needs both result "1" and non-null data; otherwise a toast is shown and any earlier
        // adapter stays in place.
        if ("1".equalsIgnoreCase(list.getResult()) && list.getData() != null) {
            @SuppressWarnings("unchecked") ArrayList<CheckOverListOriginal.CheckOverListContent> datas =
                    list.getData();
            adapter = new CheckOverListAdapter(mActivity, datas);
            setListAdapter(adapter);
        } else {
            ToastUtil.showToast("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter index is the list position minus one, so list position 1 opens adapter item
        // 0.
        CheckOverListOriginal.CheckOverListContent item = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), CheckOverActivity.class);
        intent.putExtra(CheckOverNewFragment.EXTRA_CONTENT, item);
        // Passes the clicked entry itself, together with the list's dataStatus and pid, to
        // CheckOverActivity.
        intent.putExtra("com.velvenor.managesystem.ui.CheckOverNewFragment.EXTRA_STATUS", dataStatus);
        intent.putExtra(CheckOverNewFragment.EXTRA_PID, pid);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from an added or opened entry triggers a fresh load using the current pid.
        if (resultCode == Activity.RESULT_OK) {
            volleyPost();
        }
    }

    /**
     * Changes this instance's pid, which the add action and the next load both use.
     */
    protected void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Leaves the from and overtimeType arguments unset, so onCreate keeps the default title.
     */
    public static CheckOverListFragment newInstance(String pid, String dataStatus) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_PID", pid);
        args.putString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_DATASTATUS", dataStatus);
        CheckOverListFragment fragment = new CheckOverListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores overtimeType in the arguments, though onCreate does not read it.
     */
    public static CheckOverListFragment newInstance(String pid, String dataStatus, String overtimeType, String from) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_PID", pid);
        args.putString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_DATASTATUS", dataStatus);
        args.putString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_OVERTIMETYPE", overtimeType);
        args.putString("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_FROM", from);
        CheckOverListFragment fragment = new CheckOverListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
