package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.TaskListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.entity.TaskList;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FinishiListFragment extends BaseListFragment
{
    private ArrayList<Task> taskList;
    /**
     * Every criterion starts empty, so the first request sends blank filters. nodeName, nodeCode,
     * typeName and typeCode are not sent to the server; they only travel to and from the query
     * screen.
     */
    private String nodePath = "";
    private String nodeName = "";
    private String nodeCode = "";
    private String typeName = "";
    private String typeCode = "";
    private String subject = "";
    private String beginCreateTime = "";
    private String endCreateTime = "";

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_query_refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean bRet;
        switch (item.getItemId())
        {
            case R.id.menu_item_querys:
                ExtraValueContent content = new ExtraValueContent(nodeName, nodePath, typeName, nodeCode, typeCode,
                        subject, beginCreateTime, endCreateTime);
                // The extra keys here must match the ones the query screen reads. The request code
                // 0 is the one onActivityResult checks for.
                Intent intent = new Intent(getActivity(), TodoQueryActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_CONTENT", content);
                intent.putExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_FROM", 3);
                startActivityForResult(intent, 0);
                bRet = true;
                break;
            case R.id.menu_item_refresh:
                refresh();
                bRet = true;
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }
        return bRet;
    }

    @Override
    public String getUrl()
    {
        return "/platform/mobile/mobileTask/myCompleted.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String, String> map = new HashMap<>();
        // Only one page of at most 1000 records is requested, and any records beyond that are not
        // fetched.
        map.put("curPage", "1");
        map.put("pageSize", "1000");
        map.put("nodePath", nodePath);
        // The subject and the two creation-time bounds are sent under the server's query parameter
        // names.
        map.put("Q_subject_SUPL", subject);
        map.put("Q_begincreatetime_DL", beginCreateTime);
        map.put("Q_endcreatetime_DG", endCreateTime);
        return map;
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson = new Gson();
        ArrayList<Task> dataList = gson.fromJson(response, TaskList.class).getDataList();
        // The list is created on first use and then reused. Clearing it before addAll makes each
        // response replace the previous contents instead of appending to them.
        if (taskList == null)
        {
            taskList = new ArrayList<>();
        }
        taskList.clear();
        taskList.addAll(dataList);
        showTasks(taskList);
    }

    private void showTasks(ArrayList<Task> taskList)
    {
        // A new adapter is built on every response, with 3 as its third argument, the same value
        // openTask stores as the menu id.
        setListAdapter(new TaskListAdapter(getActivity(), taskList, 3));
        ((TaskListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The click position is shifted down by one, so position 1 opens the adapter's first task.
        Task task = ((TaskListAdapter) getListAdapter()).getItem(position - 1);
        openTask(task);
    }

    public void openTask(Task task)
    {
        task.setmMenuId(3);
        Intent i = new Intent(getActivity(), TaskPagerActivity.class);
        i.putExtra("com.velvenor.managesystem.Activity.TASK_CONTENT", task);
        startActivity(i);
    }

    /**
     * Refreshing posts the request again with whatever criteria the fields hold at that moment.
     */
    public void refresh()
    {
        volleyPost();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0)
        {
            // The slots are read as ExtName1 and ExtCode1 into nodeName and nodePath, ExtName2 and
            // ExtCode2 into typeName and nodeCode, ExtName3 into typeCode, and ExtName4, ExtName5
            // and ExtName6 into subject and the begin and end creation times.
            ExtraValueContent content = (ExtraValueContent) data.getSerializableExtra("com.velvenor.managesystem.ui.ToDoQueryFragment.EXTRA_CONTENT");
            nodeName = content.getExtName1();
            nodePath = content.getExtCode1();
            typeName = content.getExtName2();
            nodeCode = content.getExtCode2();
            typeCode = content.getExtName3();
            subject = content.getExtName4();
            beginCreateTime = content.getExtName5();
            endCreateTime = content.getExtName6();
            refresh();
        }
    }
}
