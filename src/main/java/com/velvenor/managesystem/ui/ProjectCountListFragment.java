/*
 * Shows project counts fetched from the server, filtered by the search values in its arguments and
 * by the columns chosen on a separate query screen. onCreate copies the ProjectSearchContent into
 * string fields, and getparameters sends those fields. resolveResponse parses the JSON reply into
 * collectContents and rebuilds the adapter with queryContent, which tells the adapter and the
 * detail screen which columns to show. The query menu item opens SearchProjectCountActivity for a
 * result. onActivityResult stores the returned queryContent, rebuilds queryColsStr from it and
 * posts the request again, and pull-to-refresh reposts with the current fields.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.ProjectCountListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectSearchContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectCountListFragment extends BaseListFragment {
    private ProjectSearchContent searchContent;
    private ProjectCountListAdapter adapter;
    private ArrayList<ProjectCollectOriginal.ProjectCollectContent> collectContents;
    /**
     * Request code used to open the column query screen; onActivityResult acts only on a result
     * whose code matches it.
     */
    private int requestCode = 0;
    /**
     * Columns picked on the query screen; it is handed to the adapter, to the query screen and to
     * the detail screen.
     */
    private ProjectCountContent queryContent;
    /**
     * Filter values start empty and are overwritten from the search content; any that stay empty
     * are still sent as empty strings.
     */
    private String customerId = "";
    private String customerName = "";
    private String projectState = "";
    private String projectStateName = "";
    private String startDateBegin = "";
    private String startDateEnd = "";
    private String projectName = "";
    private String pmId = "";
    private String pmName = "";
    private String projectKindName = "";
    private String projectKindCode = "";
    /**
     * Comma-separated column list sent to the server; the default names the same seven columns as
     * the initial queryContent, and onActivityResult replaces it.
     */
    private String queryColsStr = "PROJECT_KIND_NAME,STAGES,PARTA_NAME,pm_name,require_date,PROJECT_SIGN_DATE,if_acceptance";

    /**
     * Stores the search content under the same key onCreate reads back; building the fragment any
     * other way leaves no search content, and applySearchContent then throws.
     */
    public static ProjectCountListFragment newInstance(ProjectSearchContent searchContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT", searchContent);
        ProjectCountListFragment fragment = new ProjectCountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // Up navigation is shown only when the activity declares a parent; the host must be a
        // BaseVolleyActivity or these casts throw ClassCastException.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.project_count_list);
        // A missing extra gives null here, which makes applySearchContent throw a
        // NullPointerException.
        searchContent = (ProjectSearchContent) getArguments().getSerializable("com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT");
        applySearchContent(searchContent);
        queryContent = new ProjectCountContent("PROJECT_KIND_NAME", "STAGES", "PARTA_NAME", "pm_name", "require_date", "PROJECT_SIGN_DATE", "if_acceptance");
        // The fields are filled before the base onCreate runs, so any base work done in that call
        // already sees them.
        super.onCreate(savedInstanceState);
    }

    /**
     * Copies each search value into its field, replacing the empty defaults.
     */
    private void applySearchContent(ProjectSearchContent searchContent) {
        customerId = searchContent.getCustomerId();
        customerName = searchContent.getCustomerName();
        projectState = searchContent.getProjectState();
        projectStateName = searchContent.getProjectStateName();
        startDateBegin = searchContent.getStartDateBegin();
        startDateEnd = searchContent.getStartDateEnd();
        projectName = searchContent.getProjectName();
        pmId = searchContent.getPmId();
        pmName = searchContent.getPmName();
        projectKindName = searchContent.getProjectKindName();
        projectKindCode = searchContent.getProjectKindCode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up goes to the declared parent activity; with no parent the press does nothing here
            // and is only passed on to super.
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                // Passes the current column choice so the query screen can start from it; the
                // choice comes back in onActivityResult under requestCode.
                Intent intent = new Intent(getActivity(), SearchProjectCountActivity.class);
                intent.putExtra("com.velvenor.managesystem.entity.SearchProjectCountFragment.EXTRA_CONTENT", queryContent);
                startActivityForResult(intent, requestCode);
                break;
            default:
                break;
        }
        // Every item, handled here or not, also goes to the base class, and its return value is
        // used.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/queryCount.ht";
    }

    /**
     * Unset filters go out as empty strings, and the request always asks for page 1 with rows set
     * to 1000, so this list does no paging.
     */
    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("customerId", customerId);
        // memberCode is read from a CurrentUser built on the host activity.
        parameters.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        parameters.put("dataStatus", "publish");
        parameters.put("beginprojectSignDate", startDateBegin);
        parameters.put("endprojectSignDate", startDateEnd);
        parameters.put("projectState", projectState);
        parameters.put("projectKindCode", projectKindCode);
        parameters.put("projectName", projectName);
        parameters.put("pmId", pmId);
        parameters.put("queryColsStr", queryColsStr);
        parameters.put("page", "1");
        parameters.put("rows", "1000");
        return parameters;
    }

    @Override
    public void resolveResponse(String url) {
        // The parameter holds the JSON reply text; its rows replace the current list.
        ArrayList<ProjectCollectOriginal.ProjectCollectContent> collectContents = new Gson().fromJson(url, ProjectCollectOriginal.class).getRows();
        // The same list instance is kept and refilled, so onListItemClick indexes into the rows of
        // the latest reply.
        if (this.collectContents == null) {
            this.collectContents = new ArrayList<ProjectCollectOriginal.ProjectCollectContent>();
        }
        this.collectContents.clear();
        this.collectContents.addAll(collectContents);
        updateList(this.collectContents, queryContent);
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Posts the query with the current fields before the base refresh handling runs.
        volleyPost();
        super.onRefresh(refreshView);
    }


    /**
     * A new adapter is built for every reply, carrying queryContent so the rows show the chosen
     * columns.
     */
    private void updateList(ArrayList<ProjectCollectOriginal.ProjectCollectContent> collectContent, ProjectCountContent queryContent) {
        adapter = new ProjectCountListAdapter(getActivity(), collectContent, queryContent);
        setListAdapter(adapter);
        ((ProjectCountListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    /** 一行统计的详情: the counted row, showing the columns of the query, as DetailProjectCountActivity reads them. */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list position counts one row ahead of collectContents, so position 1 opens element
        // 0.
        startActivity(new Intent(getActivity(), DetailProjectCountActivity.class)
                .putExtra("com.velvenor.managesystem.entity.DetailProjectCountFragment.EXTRA_CONTENT", collectContents.get(position - 1))
                .putExtra("com.velvenor.managesystem.entity.DetailProjectCountFragment.EXTRA_QUERY", queryContent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {        //查询结果
        // Results other than RESULT_OK are ignored here, and so is the call to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                // Replaces the column choice with the one returned under the queryContent extra.
                queryContent = (ProjectCountContent) data.getSerializableExtra("queryContent");
                // Joins the non-empty column values in a fixed order; each is followed by a comma
                // except ifAcceptance, the last.
                StringBuffer stringBuffer = new StringBuffer();
                if (!TextUtils.isEmpty(queryContent.getProjectKindName())) {
                    stringBuffer.append(queryContent.getProjectKindName())
                            .append(",");
                }
                if (!TextUtils.isEmpty(queryContent.getStages())) {
                    stringBuffer.append(queryContent.getStages())
                            .append(",");
                }
                if (!TextUtils.isEmpty(queryContent.getPmName())) {
                    stringBuffer.append(queryContent.getPmName())
                            .append(",");
                }
                if (!TextUtils.isEmpty(queryContent.getPartaName())) {
                    stringBuffer.append(queryContent.getPartaName())
                            .append(",");
                }
                if (!TextUtils.isEmpty(queryContent.getRequireDate())) {
                    stringBuffer.append(queryContent.getRequireDate())
                            .append(",");
                }
                if (!TextUtils.isEmpty(queryContent.getProjectSignDate())) {
                    stringBuffer.append(queryContent.getProjectSignDate())
                            .append(",");
                }
                if (!TextUtils.isEmpty(queryContent.getIfAcceptance())) {
                    stringBuffer.append(queryContent.getIfAcceptance());
                }
                queryColsStr = stringBuffer.toString();
                // Strips the trailing comma that remains when ifAcceptance is empty; with only
                // values A and B set, the buffer "A,B," becomes "A,B". The length check leaves an
                // all-empty choice as an empty string.
                if (queryColsStr.length() > 0 && queryColsStr.lastIndexOf(",") == queryColsStr.length() - 1) {
                    queryColsStr = queryColsStr.substring(0, queryColsStr.length() - 1);
                }
                LogUtil.log("queryColsStr====" + queryColsStr);
                // Reposts the count query with the new column list.
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
