/*
 * Lists the custom properties of one project ledger page by page and opens the detail screen to
 * create or edit one. getUrl and getparameters describe the page request, and resolveResponse
 * merges each reply into the shared properties list that backs the adapter. The add action and a
 * row click both start ProjectLedgerPropertyDetailActivity for a result with the same request
 * code, and a RESULT_OK return reloads the list from the first page.
 */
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
import com.velvenor.managesystem.adapter.StageDefinePropertyListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.DefineProperty;
import com.velvenor.managesystem.entity.DefinePropertyOriginal;
import com.velvenor.managesystem.entity.ProjectLedger;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectLedgerPropertyListFrament extends BaseListFragment {
    /**
     * Argument key for the ledger; it differs from the keys the detail screen reads from its
     * intent extras.
     */
    protected static final String EXTRA_CONTENT = ProjectLedgerPropertyListFrament.class.getSimpleName() + "EXTRA_CONTENT";
    private ArrayList<DefineProperty> properties;
    private StageDefinePropertyListAdapter adapter;
    /**
     * One code serves both add and edit, and onActivityResult checks it before refreshing.
     */
    private int requestCode = 0;
    private ProjectLedger projectLedger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        projectLedger = (ProjectLedger)getArguments().getSerializable(EXTRA_CONTENT);
        setIsPaging(true);
        properties = new ArrayList<DefineProperty>();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isNext = true;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                if (canCreate()) {
                    Intent intent = new Intent(getActivity(), ProjectLedgerPropertyDetailActivity.class);
                    // Only the ledger is sent and no property, so the detail screen opens in
                    // create mode.
                    intent.putExtra(
                            "com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_VALUE",
                            projectLedger);
                    startActivityForResult(intent,
                            requestCode);
                }
                break;
            default:
                isNext = super.onOptionsItemSelected(item);
        }

        return isNext;
    }

    /**
     * Uses the same rule as canEdit in the detail fragment: the ledger status must be "new" or
     * "newback", and the current user must be the ledger's registering staff.
     */
    public boolean canCreate() {
        boolean blnCanCreate = true;

        if (!(("new".equalsIgnoreCase(projectLedger.getDataStatus()) ||
                "newback".equalsIgnoreCase(projectLedger.getDataStatus())) &&
                mCurrentUser.getJobNumber().equalsIgnoreCase(projectLedger.getRegStaffId())))
        {
            ToastUtil.show(R.string.onlyCreater);
            blnCanCreate = false;
        }
        return blnCanCreate;
    }

	@Override
    public String getUrl() {
        return  "/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("memberCode",mCurrentUser.getMemberCode());
        paramsNotEmpty.put("projectId",projectLedger.getId());
        paramsNotEmpty.put("storeId",projectLedger.getStoreId());
        paramsNotEmpty.put("type","mobile");
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        DefinePropertyOriginal response2 = gson.fromJson(response,
                DefinePropertyOriginal.class);

        ArrayList<DefineProperty> tempList = response2.getRows();
        // A page is accepted only when the result is 1 and rows is non-null; otherwise a fixed
        // failure text is shown.
        if (1 == response2.getResult() && tempList != null) {
            // Page 1 replaces the list and later pages append to it. For example, 10 rows on page
            // 1 followed by 10 on page 2 give 20 items, and a refresh goes back to 10.
            if (getCurrentPage() == 1) {
                properties.clear();
            }
            properties.addAll(tempList);

            // The adapter is created once over the same list object, so later pages only need
            // notifyDataSetChanged.
            if (adapter == null) {
                adapter = new StageDefinePropertyListAdapter(mActivity, properties);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The clicked position is shifted down by one before the adapter lookup, so list position
        // 1 maps to adapter item 0.
        DefineProperty property = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), ProjectLedgerPropertyDetailActivity.class);
        intent.putExtra(
                "com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_CONTENT",
                property);
        intent.putExtra(
                "com.velvenor.managesystem.ui.ProjectLedgerPropertyDetailFragment.EXTRA_VALUE",
                projectLedger);
        startActivityForResult(intent, requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A save or delete on the detail screen returns RESULT_OK, which reloads the list from
        // page 1.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == this.requestCode) {
            refreshFromTop();
        }
    }

    public static ProjectLedgerPropertyListFrament newInstance(ProjectLedger projectLedger){
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_CONTENT, projectLedger);
        ProjectLedgerPropertyListFrament projectLedgerFragment = new ProjectLedgerPropertyListFrament();
        projectLedgerFragment.setArguments(b);
        return projectLedgerFragment;
    }

}
