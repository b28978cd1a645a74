/*
 * Shows projects with their stage status and opens a project's detail on tap. The list is filtered
 * by customer, state, kind, name, manager and a sign-date range. The filter fields are the only
 * state: both menu actions copy them into a ProjectSearchContent, one for the search screen and
 * one for the count list. An OK result from the search screen overwrites them all and reloads the
 * list. Each query fetches one page of up to 1000 rows and replaces the shown list in place.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ProjectCollectListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectSearchContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ProjectCollectListFragment extends BaseListFragment {
    private ArrayList<ProjectCollectOriginal.ProjectCollectContent> collectList;
    private ProjectCollectListAdapter adapter;
    /**
     * Name fields travel with the ids so the search screen can show the current choices. The sign
     * dates default to MyDateUtil.getOffsetDate(1) through today, both formatted yyyy-MM-dd.
     */
    private String customerId = "", customerName = "", projectState = "",
            projectStateName = "", startDateBegin = MyDateUtil.format(MyDateUtil.getOffsetDate(1), "yyyy-MM-dd"),
            startDateEnd = MyDateUtil.format(new Date(), "yyyy-MM-dd"), projectName = "", pmId = "", pmName = "",
            projectKindName = "", projectKindCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The action bar is set up before super.onCreate, and only when the host has an action
        // bar. getActivity must return a BaseVolleyActivity, or the cast throws.
        setHasOptionsMenu(true);
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                // Up navigation is shown only when the manifest declares a parent activity,
                // matching the home case below.
                if (NavUtils.getParentActivityName(activity) != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                actionBar.setTitle(R.string.projec_collect);
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query_contract, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                // Snapshot of every current filter; the search screen's OK result comes back under
                // request code 0.
                ProjectSearchContent content = new ProjectSearchContent(customerId, customerName,
                        projectState, projectStateName, startDateBegin, startDateEnd, projectName,
                        pmId, pmName, projectKindName, projectKindCode);
                Intent i = new Intent(getActivity(), SearchProjectCollectActivity.class);
                i.putExtra("com.velvenor.managesystem.entity.SearchProjectCollectFragment.EXTRA_CONTENT", content);
                startActivityForResult(i, 0);
                break;
            // Same snapshot for the count list under request code 1. onActivityResult acts only on
            // code 0, so this screen's result changes nothing here.
            case R.id.menu_item_contract:
                ProjectSearchContent content1 = new ProjectSearchContent(customerId, customerName,
                        projectState, projectStateName, startDateBegin, startDateEnd, projectName,
                        pmId, pmName, projectKindName, projectKindCode);
                Intent intentCount = new Intent(getActivity(), ProjectCountListActivity.class);
                intentCount.putExtra("com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT", content1);
                startActivityForResult(intentCount, 1);
                break;

            default:
                break;
        }
        // Returns the base class's answer for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getProjectWithStageStatus.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customerId", customerId);
        // The member code comes from CurrentUser.newInstance on each query.
        map.put("memberCode",
                CurrentUser.newInstance(getActivity()).getMemberCode());
        map.put("dataStatus", "publish");
        map.put("beginprojectSignDate", startDateBegin);
        map.put("endprojectSignDate", startDateEnd);
        map.put("projectState", projectState);
        map.put("projectKindCode", projectKindCode);
        map.put("projectName", projectName);
        map.put("pmId", pmId);
        // One fixed page of up to 1000 rows, so the list has no paging.
        map.put("page", "1");
        map.put("rows", "1000");
        return map;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        ProjectCollectOriginal original = gson.fromJson(response, ProjectCollectOriginal.class);
        ArrayList<ProjectCollectOriginal.ProjectCollectContent> collectContents = original.getRows();
        // Refilled in place because the adapter holds the list passed to it first.
        if (collectList == null) {
            collectList = new ArrayList<>();
        }
        collectList.clear();
        collectList.addAll(collectContents);
        showList(collectList);

    }

    private void showList(ArrayList<ProjectCollectOriginal.ProjectCollectContent> collectList) {
        if (adapter == null) {
            adapter = new ProjectCollectListAdapter(getActivity(), collectList);
        }

        setListAdapter(adapter);
        ((ProjectCollectListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The first position is not a project: position 1 opens collectList item 0.
        ProjectCollectOriginal.ProjectCollectContent projectCollectContent = collectList.get(position - 1);
        Intent i = new Intent(getActivity(), DetailProjectCollectActivity.class);
        i.putExtra("com.velvenor.managesystem.ui.DetailProjectCollectFragment.EXTRA_CONTENT", projectCollectContent);
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored, and super is not called for it.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 0) {
            // The search screen must return its content under this ProjectCollectListFragment key,
            // which differs from the key used to send it.
            ProjectSearchContent content = (ProjectSearchContent) data.getSerializableExtra("com.velvenor.managesystem.entity.ProjectCollectListFragment.EXTRA_CONTENT");
            applySearchContent(content);
            volleyPost();
        }
        super.onActivityResult(requestCode, resultCode, data);
        return;
    }

    private void applySearchContent(ProjectSearchContent content) {
        // All eleven fields, names included, are overwritten, so the next snapshot returns the
        // same choices to the search screen.
        customerId = content.getCustomerId();
        customerName = content.getCustomerName();
        projectState = content.getProjectState();
        projectStateName = content.getProjectStateName();
        startDateBegin = content.getStartDateBegin();
        startDateEnd = content.getStartDateEnd();
        projectName = content.getProjectName();
        pmId = content.getPmId();
        pmName = content.getPmName();
        projectKindName = content.getProjectKindName();
        projectKindCode = content.getProjectKindCode();

    }

}
