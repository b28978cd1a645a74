/*
 * Shows one of four task lists (pending, done, my requests, completed), chosen by the menu id
 * passed through newInstance, and pages it from the server. getUrl and getparameters build each
 * request. resolveResponse parses the reply into the shared TaskLab store: a refresh replaces the
 * stored tasks and a load-more appends to them, and the list adapter is built over that store. The
 * refreshing flag and curPage carry paging state between requests. On the pending list, a long
 * press or a menu item switches the adapter into batch mode, and batchProcess sends the checked
 * task ids for approval or rejection. Results from the detail and query screens trigger a reload.
 */
package com.velvenor.managesystem.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.adapter.TaskListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.entity.TaskLab;
import com.velvenor.managesystem.entity.TaskList;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 代办列表
 * TaskListFragment.java
 */
public class TaskListFragment extends BaseListFragment {
    private TaskListAdapter adapter;
    /**
     * The same list object TaskLab returns, so adapters built over it see tasks that
     * resolveResponse adds later.
     */
    private ArrayList<Task> tasks;
    private int menuId;                        //ToDo界面标号
    /**
     * Also read by isRefresh; reload sets it to true and a pull-up load sets it to false.
     */
    private boolean refreshing;        //判断是下拉还是上拉
    /**
     * Page sent on a load-more; after a refresh it is 2, because page 1 was just fetched.
     */
    private int curPage;                //分页使用
    /**
     * Holds the data list of the latest parsed response.
     */
    private ArrayList<Task> responseTasks;
    /**
     * Assigned only when menuId is 0 in onCreateOptionsMenu; the long-click handler and onRefresh
     * check menuId before they use it.
     */
    private Menu optionsMenu;
    private boolean batchMode = false;  //批量办理
    /**
     * Filter values that getparameters sends and that the query screen edits; onActivityResult
     * replaces all of them with request code 4.
     */
    private String nodePath = "";
    private String extName1 = "";
    private String finishCode = "1";        // 办理状态封装
    private String extName2 = "否";        // 办理状态封装
    private String applyName = "";        // 申请人封装
    private String subject = "";        // 主题封装
    private String beginCreateTime = "";        //提交打开时间封装
    private String endCreateTime = "";        //提交结束时间封装

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // menuId is already set here, because onCreate runs before onViewCreated.
        setActionBarTitle(menuId);
        tasks = TaskLab.get(getActivity()).getTasks();
        // BOTH enables pull-down refresh and pull-up load-more; onRefresh tells them apart by the
        // current mode.
        mPullRefreshListView.setMode(Mode.BOTH);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one newInstance writes.
        menuId = getArguments().getInt("com.velvenor.managesystem.Fragment.MENU_ID");
        curPage = 1;
        setHasOptionsMenu(true);
        // Keeps this fragment, with its paging and filter state, across configuration changes.
        setRetainInstance(true);
    }

    private void setActionBarTitle(int menuId) {
        ActionBar actionBar = ((BaseVolleyActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            switch (menuId) {
                case 0:
                    actionBar.setTitle(R.string.need_to_do);
                    break;
                case 1:
                    actionBar.setTitle(R.string.already_done);
                    break;
                case 2:
                    actionBar.setTitle(R.string.my_request);
                    break;
                case 3:
                    actionBar.setTitle(R.string.my_finish);
                    break;
                default:
                    actionBar.setTitle("");
                    break;
            }
        }
    }

    /**
     * Picks the endpoint path for the current menu id; any id outside 0 to 3 falls back to the
     * pending list.
     */
    @Override
    public String getUrl() {
        //url地址拆串（包括web端的功能描述Action和方法名Method）
        String actionMethod;
        switch (menuId) {
            case 0:
                //待办事宜
                actionMethod = "/platform/mobile/mobileTask/pendingMatters.ht";
                break;
            case 1:
                //已办事宜
                actionMethod = "/platform/mobile/mobileTask/alreadyMatters.ht";
                break;
            case 2:
                //我的申请
                actionMethod = "/platform/mobile/mobileTask/myRequest.ht";
                break;
            case 3:
                //办结事宜
                actionMethod = "/platform/mobile/mobileTask/myCompleted.ht";
                break;
            default:
                actionMethod = "/platform/mobile/mobileTask/pendingMatters.ht";
        }
        return actionMethod;
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // A refresh always asks for page 1, whatever curPage holds.
        if (refreshing) {
            params.put("curPage", "1");
        } else {
            params.put("curPage", curPage + "");
        }
        params.put("pageSize", "1000");//  传递参数
        params.put("nodePath", nodePath);
        // Filter keys differ per list: the pending list sends applicant and the create-time range,
        // the done list adds finish status and subject, and lists 2 and 3 send subject and time
        // range. Any other id sends only paging and nodePath.
        if (menuId == 0) {  //  待办参数
            params.put("applyName", applyName);
            params.put("Q_beginCreateTime_DL", beginCreateTime);
            params.put("Q_endCreateTime_DG", endCreateTime);
        }
        if (menuId == 1) {  //  已办参数
            params.put("Q_IF_FINISH", finishCode);
            params.put("applyName", applyName);
            params.put("Q_begincreatetime_DL", beginCreateTime);
            params.put("Q_endcreatetime_DG", endCreateTime);
            params.put("Q_subject_SUPL", subject);
        }
        if ((menuId == 2) || (menuId == 3)) {//  我的申请、办结参数
            params.put("Q_subject_SUPL", subject);
            params.put("Q_begincreatetime_DL", beginCreateTime);
            params.put("Q_endcreatetime_DG", endCreateTime);
        }
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        // A refresh just fetched page 1, so the next load-more asks for page 2; a load-more that
        // sent page 2 leaves curPage at 3.
        if (refreshing) {
            curPage = 2;
        } else {
            curPage++;
        }
        Gson gson = new Gson();
        TaskList taskList = gson.fromJson(response, TaskList.class);
        if (responseTasks == null) {
            responseTasks = new ArrayList<>();
        }
        responseTasks.clear();
        if (taskList != null) {
            // Replaces the list cleared above with the response's own list rather than copying
            // into it.
            responseTasks = taskList.getDataList();
            // A refresh empties the store first so the new page replaces the old rows instead of
            // adding to them.
            if (refreshing) {
                TaskLab.get(getActivity()).removeAll();
            }
            TaskLab.get(getActivity()).addAll(responseTasks);
            tasks = TaskLab.get(getActivity()).getTasks();
            // A new adapter is built on the first load and on every refresh. Loading more has
            // already appended to TaskLab's list above, which the current adapter shows.
            if (adapter == null || refreshing) {
                adapter = new TaskListAdapter(getActivity(), tasks, menuId);
                setListAdapter(adapter);
            }
            ((TaskListAdapter) getListAdapter()).notifyDataSetChanged();
        } else {
            // Shown only when parsing gives no TaskList; paging still advanced above.
            Toast.makeText(getActivity(), R.string.that_is_all, Toast.LENGTH_SHORT).show();
        }


        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return true;
            }
        });

        // A long press enters batch mode only on the pending list and returns true to consume the
        // press; other lists return false and keep default handling.
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean res = false;
                if (menuId == 0) {
                    optionsMenu.getItem(0).setIcon(R.drawable.cancle);
                    batchMode = true;
                    // Subtracts one from the list position, so the row at position 1 passes index
                    // 0 to the adapter.
                    adapter = new TaskListAdapter(getActivity(), tasks, menuId, batchMode, position - 1);
                    setListAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    res = true;
                }
                return res;
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Same offset as in the long-click handler: list position 1 is adapter item 0.
        Task t = ((TaskListAdapter) getListAdapter()).getItem(position - 1);
        if (t != null) {
            // Stamps the list id on the task before it is sent to the detail screen.
            t.setmMenuId(menuId);
            Intent i = new Intent(getActivity(), TaskPagerActivity.class);
            i.putExtra("com.velvenor.managesystem.Activity.TASK_CONTENT", t);
            // Request code 0 makes onActivityResult reload the list when the detail screen returns
            // RESULT_OK.
            startActivityForResult(i, 0);
        }
    }

    /**
     * 右上角三个点，操作
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only the pending list gets the batch menu and keeps a reference to it; the other lists
        // get the query and refresh menu.
        if (menuId == 0) {
            inflater.inflate(R.menu.menu_todo_list, menu);//多选
            optionsMenu = menu;
        } else {
            inflater.inflate(R.menu.menu_query_refresh, menu);//刷新，查询
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_item_querys:
                // Packs the current filter values so the query screen can start from them; menuId
                // tells it which list it serves.
                ExtraValueContent extraValueContent = new ExtraValueContent(extName1, nodePath, extName2, finishCode, applyName, subject, beginCreateTime, endCreateTime);
                Intent i = new Intent(getActivity(), TodoQueryActivity.class);
                i.putExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_CONTENT", extraValueContent);
                i.putExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_FROM", menuId);
                // Code 4 returns the edited filters to onActivityResult.
                startActivityForResult(i, 4);
                result = true;
                break;
            case R.id.menu_item_refresh:
                // Switches to pull-from-start mode for the reload, then restores both directions;
                // the same sequence is used after a batch result and in onActivityResult.
                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
                curPage = 1;
                reload();
                mPullRefreshListView.setMode(Mode.BOTH);
                result = true;
                break;
            case R.id.menu_item_bat:
                // Batch mode can only be toggled when the adapter has rows; each toggle rebuilds
                // the adapter with the new flag and -1 in place of a row index.
                if (adapter != null && adapter.getCount() != 0) {
                    if (batchMode) {
                        batchMode = false;
                        optionsMenu.getItem(0).setIcon(R.drawable.duoxuan);
                        adapter = new TaskListAdapter(getActivity(), tasks, menuId, batchMode, -1);
                    } else {
                        batchMode = true;
                        optionsMenu.getItem(0).setIcon(R.drawable.cancle);
                        adapter = new TaskListAdapter(getActivity(), tasks, menuId, batchMode, -1);
                    }
                    setListAdapter(adapter);
                    ((TaskListAdapter) getListAdapter()).notifyDataSetChanged();
                } else {
                    ToastUtil.show("记录为空无法进行此操作");
                }
                result = true;
                break;
            case R.id.menu_item_batAgree:
                // 获取选中的模块
                batchProcess(0);
                result = true;
                break;
            case R.id.menu_item_batReject:
                batchProcess(1);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * 批量处理
     */
    private void batchProcess(int flg) {
        int size;
        StringBuilder sb;
        Task currentTask;
        String url = "";
        if (adapter != null) {
            // Index of the last adapter item; an empty adapter gives -1, so the loop does not run
            // and the "choose" toast follows.
            size = adapter.getCount() - 1;
            sb = new StringBuilder();
            // Walks from last to first, so the ids come out in reverse order: with items 0 and 2
            // checked the result is "id2,id0".
            for (int i = size; i >= 0; i--) {
                currentTask = adapter.getItem(i);
                if (currentTask != null) {
                    String currentTaskId = currentTask.getId();
                    if (adapter.isChecked(i)) {
                        if (sb.length() > 0) {
                            sb.append(",").append(currentTaskId);
                        } else {
                            sb.append(currentTaskId);
                        }
                    }
                }
            }
            LogUtil.log("bufferTaskIds===" + sb.toString());
        } else {
            return;
        }
        // Nothing checked means no request is sent.
        if (sb.length() == 0) {
            ToastUtil.show(R.string.chooseTodo);
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (flg == 0) {//同意
                url = ApiConst.getUrl("/platform/bpm/task/batComplte.ht");
                params.put("taskIds", sb.toString());
                params.put("opinion", "同意");
                MyUtils.showProgressDialog(getActivity(), R.string.batComplte);
            } else if (1 == flg) {
                url = ApiConst.getUrl("/platform/bpm/task/batBack.ht");
                params.put("taskIds", sb.toString());
                params.put("opinion", "反对");
                MyUtils.showProgressDialog(getActivity(), R.string.batBack);
            }
            // A network error only closes the progress dialog, and the list is left as it was.
            mActivity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    MyUtils.dismissProgressDialog();
                    Gson gson = new Gson();
                    try {
                        SuccessMessage msg = gson.fromJson(response, SuccessMessage.class);
                        // The server message may contain HTML, so it is parsed and only its plain
                        // text is shown.
                        Spanned mMessage = Html.fromHtml(msg.getMessage());
                        ToastUtil.show(mMessage.toString());
                        mPullRefreshListView.setMode(Mode.PULL_FROM_START);
                        curPage = 1;
                        // Reloads from page 1 so the processed tasks drop out of the list.
                        reload();
                        mPullRefreshListView.setMode(Mode.BOTH);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        ToastUtil.show(R.string.failure_operation);
                    }
                }
            });
        }
    }

    private void reload() {
        // Setting the flag before posting makes the request ask for page 1 and makes the response
        // replace the stored tasks.
        refreshing = true;
        volleyPost();
    }

    @Override
    public boolean isRefresh() {
        return refreshing;
    }

    /**
     * 创建带菜单编号参数的实例
     *
     * @param menuid menuId
     * @return TaskListFragment实例
     */
    public static TaskListFragment newInstance(int menuid) {
        // Stores the menu id under the key that onCreate reads.
        Bundle args = new Bundle();
        args.putInt("com.velvenor.managesystem.Fragment.MENU_ID", menuid);
        TaskListFragment taskListFragment = new TaskListFragment();
        taskListFragment.setArguments(args);
        return taskListFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Mode mode = refreshView.getCurrentMode();
        // A pull-down refresh rebuilds the adapter without the batch flag, so the pending list
        // also leaves batch mode and resets its icon here.
        if (mode.equals(Mode.PULL_FROM_START)) {
            reload();
            if (menuId == 0) {
                batchMode = false;
                optionsMenu.getItem(0).setIcon(R.drawable.duoxuan);
            }
        }
        // A pull-up sends the current curPage and appends the response.
        if (mode.equals(Mode.PULL_FROM_END)) {
            refreshing = false;
            volleyPost();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared store so the next list starts without these tasks.
        TaskLab.get(getActivity()).removeAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Code 0 comes from the task detail screen and only reloads.
            if (requestCode == 0) {
                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
                curPage = 1;
                reload();
                mPullRefreshListView.setMode(Mode.BOTH);
            }
            if ((requestCode) == 4) {
                // Code 4 comes from the query screen: code fields go to nodePath and finishCode,
                // name fields to the other filters, and then the list reloads from page 1.
                ExtraValueContent extraValueContent = (ExtraValueContent) data.getSerializableExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_CONTENT");
                extName1 = extraValueContent.getExtName1();
                nodePath = extraValueContent.getExtCode1();
                extName2 = extraValueContent.getExtName2();
                finishCode = extraValueContent.getExtCode2();
                applyName = extraValueContent.getExtName3();
                subject = extraValueContent.getExtName4();
                beginCreateTime = extraValueContent.getExtName5();
                endCreateTime = extraValueContent.getExtName6();
                mPullRefreshListView.setMode(Mode.PULL_FROM_START);
                curPage = 1;
                reload();
                mPullRefreshListView.setMode(Mode.BOTH);
            }
        }
    }

}
