/*
 * Shows a paged list of project ledger records that can be filtered, added to and opened. onCreate
 * sets up default filters covering a signing-date window and empty name and kind fields.
 * getparameters sends these filters with each page request to the list URL. resolveResponse parses
 * the JSON reply and either replaces or extends the shared ledgers list behind the adapter. The
 * menu opens the add screen with a prefilled new ledger or the query screen with the current
 * filters. A successful return from either screen lands in onActivityResult, which stores any new
 * filters and reloads from the first page.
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
import com.velvenor.managesystem.adapter.ProjectLedgerListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.ProjectLedger;
import com.velvenor.managesystem.entity.ProjectLedgerOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * The filter fields below are plain strings that persist across page loads until a query result
 * replaces them.
 */
public class ProjectLedgerListFragment extends BaseListFragment {
    private String endDate;
    private String extraName4;
    private String partaName;
    private String projectKindCode;
    private String projectName;
    /**
     * The two request codes let onActivityResult tell a returning query screen (1) from a
     * returning add or detail screen (0).
     */
    private int editRequestCode = 0;
    private int queryRequestCode = 1;
    private ProjectLedgerListAdapter adapter;
    /**
     * One list instance is kept for the fragment's life and handed to the adapter, so
     * resolveResponse changes it in place rather than replacing it.
     */
    private ArrayList<ProjectLedger> ledgers;
    private String startDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("项目台账列表");
        // With paging on, the base class tracks the page number that resolveResponse reads through
        // getCurrentPage.
        setIsPaging(true);
        this.ledgers = new ArrayList<>();
        // The default signing-date window runs from MyDateUtil.getPastDate(1) to today, both as
        // yyyy-MM-dd strings, which is the format the request and the query screen both expect.
        this.startDate = MyDateUtil.formatDate(MyDateUtil.getPastDate(1), "yyyy-MM-dd");
        this.endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
        // The other filters start as empty strings, not null, so they can be passed straight into
        // the request map and the query screen.
        this.projectKindCode = "";
        this.extraName4 = "";
        this.projectName = "";
        this.partaName = "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                // Builds a new record locally with a fresh random id and starting values,
                // including zero fees, data status "new", and the current user as registrant with
                // today's date. Nothing is sent to the server here; the add screen receives the
                // record through BaseParams with from set to 2.
                ProjectLedger ledger = new ProjectLedger();
                ledger.setId(UUID.randomUUID().toString());
                ledger.setIfMainRec("main");
                ledger.setProjectPlanfee("0.0");
                ledger.setProjectRealfee("0.0");
                ledger.setDataStatus("new");
                ledger.setRegStaffId(this.mCurrentUser.getJobNumber());
                ledger.setRegStaffName(this.mCurrentUser.getRealName());
                ledger.setRegDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
                ProjectLedgerAddActivity.newInstance(this, ProjectLedgerAddActivity.class, new BaseParams().setItem(ledger).setFrom(2), this.editRequestCode);
                return true;
            case R.id.menu_item_querys:
                // Packs the current filters into the ExtraValueContent slots that onActivityResult
                // later reads back. The slots are extName1 and extName2 for the dates, extName3
                // for the project name, extName4 and extCode4 for the kind's name and code, and
                // extName5 for the party name.
                ExtraValueContent content = new ExtraValueContent();
                content.setExtName1(this.startDate);
                content.setExtName2(this.endDate);
                content.setExtName3(this.projectName);
                content.setExtName4(this.extraName4);
                content.setExtCode4(this.projectKindCode);
                content.setExtName5(this.partaName);
                Intent intent = new Intent(getActivity(), ProjectLedgerQueryActivity.class);
                intent.putExtra(ProjectLedgerQueryFragment.EXTRA_VALUE, content);
                startActivityForResult(intent, this.queryRequestCode);
                return true;
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty map = new ParamsNotEmpty();
        map.add("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        map.add("ifBegin", "F");
        map.add("beginprojectSignDate", this.startDate);
        map.add("endprojectSignDate", this.endDate);
        map.add("projectKindCode", this.projectKindCode);
        map.add("projectName", this.projectName);
        map.add("partaName", this.partaName);
        // Results are sorted by signing date, newest first, which matches the date-window filter
        // above.
        map.add("orderField", "project_Sign_Date");
        map.add("orderSeq", "desc");
        map.add("type", "mobile");
        return map.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // A null parse result or any result code other than 1 is treated as failure. It shows a
        // toast and leaves the current list untouched.
        ProjectLedgerOriginal entity = new Gson().fromJson(response, ProjectLedgerOriginal.class);
        if (entity == null || 1 != entity.getResult()) {
            ToastUtil.show("获取列表失败");
            return;
        }
        // Page 1 replaces the list, while later pages append to it. For example, a refresh after a
        // query clears the old rows before adding the first page of new ones.
        if (1 == getCurrentPage()) {
            this.ledgers.clear();
        }
        this.ledgers.addAll(entity.getRows());
        // The adapter is created once, on the first successful response, around the shared ledgers
        // list. Later responses only notify it, because it already holds that same list.
        if (this.adapter == null) {
            this.adapter = new ProjectLedgerListAdapter(this.mActivity, this.ledgers);
            setListAdapter(this.adapter);
            return;
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The clicked position is reduced by one before indexing ledgers, so list position 1 opens
        // ledgers.get(0). The detail pager receives the record with from set to 1, under the same
        // request code as the add screen.
        ProjectLedgerPagerActivity.newInstance(this, ProjectLedgerPagerActivity.class, new BaseParams().setItem(this.ledgers.get(position - 1)).setFrom(1), this.editRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip everything, including the refresh and
        // the super call.
        if (Activity.RESULT_OK == resultCode) {
            // Only the query screen's result carries new filters. Each filter is overwritten with
            // what it returned, including the kind's name and code as a pair.
            if (requestCode == this.queryRequestCode) {
                ExtraValueContent content = (ExtraValueContent) data.getSerializableExtra(ProjectLedgerQueryFragment.EXTRA_VALUE);
                this.startDate = content.getExtName1();
                this.endDate = content.getExtName2();
                this.projectName = content.getExtName3();
                this.projectKindCode = content.getExtCode4();
                this.extraName4 = content.getExtName4();
                this.partaName = content.getExtName5();
            }
            // Both result kinds reload from the top, so edits made on the add or detail screen
            // also show up in the list.
            refreshFromTop();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
