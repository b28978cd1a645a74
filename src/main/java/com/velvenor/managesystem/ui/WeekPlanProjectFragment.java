/*
 * Shows a project list for choosing one project. getUrl and getparameters describe the list
 * request, and resolveResponse parses the response body into WeekPlanProject rows. setProjects
 * places the rows in a WeekPlanProjectAdapter, creating it once and refilling it afterwards. A row
 * tap returns that project's id and name as RESULT_OK and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.WeekPlanProjectAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.WeekPlanProject;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:加载项目列表
 */
public class WeekPlanProjectFragment extends BaseListFragment{
    private WeekPlanProjectAdapter adapter;

    /**
     * The action bar is set up before super.onCreate. It gets the project-list title, plus an up
     * arrow only when a parent activity is declared. The host must be a BaseVolleyActivity with a
     * support action bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if ( NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.projectList);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUrl() {

        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getChargedList.ht";
    }

    /**
     * Asks for page 1 with page size 10000, so all rows arrive at once unless there are more than
     * 10000. Other filters are the user's member code, IfAcceptance and ifAllpay set to F, and
     * publish status, sorted by order_no descending.
     */
    @Override
    public HashMap<String, String> getparameters(){
        HashMap<String, String> params=new HashMap<String, String>();
        String memberCode=CurrentUser.newInstance(getActivity()).getMemberCode();
        params.put("curPage", "1");
        params.put("pageSize", "10000");
        params.put("memberCode", memberCode);
        params.put("IfAcceptance", "F");
        params.put("ifAllpay","F");
        params.put("dataStatus", "publish");
        params.put("orderField", "order_no");
        params.put("orderSeq", "desc");
        params.put("orderSeq", "desc");
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        // Gson maps the whole body onto WeekPlanProject, whose rows are the projects to show.
        WeekPlanProject list=new Gson().fromJson(response,WeekPlanProject.class);
        List<WeekPlanProject.Project> data=list.getRows();
        setProjects(data);
    }
    /**
     * Null rows become an empty list. The first call creates and attaches the adapter, and later
     * calls clear it, add the new rows and notify, so the list keeps one adapter.
     */
    public void setProjects(List<WeekPlanProject.Project> projects){
        List<WeekPlanProject.Project> mList = projects;

        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter=new WeekPlanProjectAdapter(getActivity(),mList);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(mList);
            ((WeekPlanProjectAdapter)getListAdapter()).notifyDataSetChanged();
        }
    }
    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The adapter index is one less than the list position, so position 1 maps to the first
        // project.
        WeekPlanProject.Project item= adapter.getItem(position - 1);
        String itemId=item.getId();
        String projectName=item.getProjectName();
        Intent intent=new Intent();
        // The caller reads the chosen project from these two extras: the id under EXTRA_ITEM and
        // the name under EXTRA_NAME.
        intent.putExtra("com.velvenor.managesystem.ui.WeekPlanProjectFragment.EXTRA_ITEM",itemId);
        intent.putExtra("com.velvenor.managesystem.ui.WeekPlanProjectFragment.EXTRA_NAME",projectName);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        super.onListItemClick(listView, view, position, id);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                result = super.onOptionsItemSelected(item);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
