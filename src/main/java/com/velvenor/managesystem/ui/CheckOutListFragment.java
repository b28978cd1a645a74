/*
 * Loads the child out-of-office entries for a pid from the server and opens CheckOutActivity to
 * add a new entry or view an existing one. onCreate reads the pid, data status, later-write mode
 * and source from the arguments built by newInstance or newInstanceWithFrom. getUrl and
 * getparameters name the endpoint and its parameters, and resolveResponse turns the reply into the
 * list adapter. A RESULT_OK from an opened entry triggers a reload.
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
import com.velvenor.managesystem.adapter.CheckOutListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CheckOutListContent;
import com.velvenor.managesystem.entity.CheckOutListOriginal;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists out-of-office entries under a parent pid. pid, dataStatus and ifLaterWrite belong to
 * each instance; setParams changes them for the instance it is called on.
 */
public class CheckOutListFragment extends BaseListFragment {
    /**
     * While pid is "-1", the add action is refused with a toast.
     */
    private String pid = "-1";
    private String dataStatus;
    private String ifLaterWrite;
    private CheckOutListAdapter adapter;
    private String from;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the dividers between list rows.
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // The arguments replace the field defaults, so pid becomes null rather than "-1" when that
        // argument is absent.
        pid = getArguments().getString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_PID");
        dataStatus = getArguments().getString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_DATASTATUS");
        ifLaterWrite = getArguments().getString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_IFLATERWRITE");
        from = getArguments().getString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_FROM");
        if (from != null && "todo".equalsIgnoreCase(from)) {
            setTitleCustom(R.string.checkDetail);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add item is offered only while dataStatus is new or abort, compared
        // case-insensitively.
        if (dataStatus.equalsIgnoreCase("new") || dataStatus.equalsIgnoreCase("abort")) {
            inflater.inflate(R.menu.menu_add, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the activity declares a parent. In every case the result
                // of super is returned afterward.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_add:
                if ("-1".equals(pid)) {
                    ToastUtil.showToast(R.string.save_main);
                    break;
                }
                Intent i = new Intent(getActivity(), CheckOutActivity.class);
                i.putExtra(CheckOutNewFragment.extraPid, pid);
                i.putExtra(CheckOutNewFragment.extraIfLaterWrite, ifLaterWrite);
                // Request code 0 routes the child's result back to onActivityResult, which reloads
                // the list.
                startActivityForResult(i, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/flowManage/rAttendOutworkApp/getByPidForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pid", pid);
        // ifLaterWrite is sent empty rather than with the fragment's stored value.
        hashMap.put("ifLaterWrite", "");
        return hashMap;
    }

    @Override
    public void resolveResponse(String s) {
        CheckOutListOriginal checkOutListOriginal = new Gson().fromJson(s, CheckOutListOriginal.class);
        // Only result "1" with a non-null data list installs a new adapter. Otherwise the previous
        // adapter stays and a failure toast is shown.
        if ("1".equalsIgnoreCase(checkOutListOriginal.getResult()) && checkOutListOriginal.getData() != null) {
            ArrayList<CheckOutListContent> list = checkOutListOriginal.getData();
            adapter = new CheckOutListAdapter(mActivity, list);
            setListAdapter(adapter);
        } else {
            ToastUtil.showToast("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter index is one less than the list position, so position 1 opens the adapter's
        // first entry.
        CheckOutListContent content = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), CheckOutActivity.class);
        i.putExtra(CheckOutNewFragment.extraContent, content);
        i.putExtra(CheckOutNewFragment.extraPid, pid);
        i.putExtra(CheckOutNewFragment.extraFrom, from);
        if (from != null && from.equalsIgnoreCase("todo")) {
            i.putExtra(CheckOutNewFragment.extraIfLaterWrite, ifLaterWrite);
        } else {
            i.putExtra(CheckOutNewFragment.extraIfLaterWrite, content.getIfLaterWrite());
        }
        startActivityForResult(i, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from a child screen calls volleyPost to fetch the list again.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        volleyPost();
    }

    /**
     * Overwrites this instance's pid and ifLaterWrite. A later onCreate replaces them again from
     * its arguments.
     */
    protected void setParams(String pid, String ifLaterWrite) {
        this.pid = pid;
        this.ifLaterWrite = ifLaterWrite;
    }

    /**
     * Leaves the source unset, so onCreate reads it as null and keeps the default title.
     */
    public static CheckOutListFragment newInstance(String pid, String dataStatus, String ifLaterWrite) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_PID", pid);
        args.putString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_DATASTATUS", dataStatus);
        args.putString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_IFLATERWRITE", ifLaterWrite);
        CheckOutListFragment fragment = new CheckOutListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CheckOutListFragment newInstanceWithFrom(String pid, String dataStatus, String ifLaterWrite, String
            from) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_PID", pid);
        args.putString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_DATASTATUS", dataStatus);
        args.putString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_IFLATERWRITE", ifLaterWrite);
        args.putString("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_FROM", from);
        CheckOutListFragment fragment = new CheckOutListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
