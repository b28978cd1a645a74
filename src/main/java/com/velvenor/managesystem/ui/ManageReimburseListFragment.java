/*
 * Second tab of a reimbursement: lists the reimbursement's detail rows from a form-table endpoint
 * and opens AddManageReimburseListActivity to add or edit one. The reimbursement content comes in
 * through newInstance's arguments, and its data status decides whether adding is allowed. Both the
 * add (request 0) and edit (request 1) flows reload the list with volleyPost when they return
 * RESULT_OK. Rows are held in travelList, which the table adapter shares and which is refilled in
 * place on each response.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.entity.TravelListContentOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 报销单子表列表界面
 */
public class ManageReimburseListFragment extends BaseListFragment {

    private BaseTableListAdapter adapter;
    private CurrentUser currentUser;
    /**
     * Status of the reimbursement; only "new" and "abort" allow adding rows.
     */
    private String dataStatus;
    private EmployeeLoanContent loanContent;
    private ArrayList<TravelListContent> travelList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = CurrentUser.newInstance(getActivity());
        loanContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        // Arguments must have been set by newInstance, otherwise getArguments() or loanContent is
        // null here.
        dataStatus = loanContent.getDataStatus();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_item_add:
                // Any other status, including null, shows the draft-or-aborted hint instead of
                // opening the form.
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    Intent i = new Intent(getActivity(), AddManageReimburseListActivity.class);
                    // Type 1 with the reimbursement content opens the add form; onListItemClick
                    // uses type 0 for edit.
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",loanContent);
                    startActivityForResult(i, 0);
                } else {
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // The base result is returned even after handling the add item.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getUrl() {
        return "/platform/form/BpmFormField/mobileTrendsTableValue.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Asks for only the first page of 20 rows, so rows beyond 20 are never listed.
        params.put("curPage", "1");
        params.put("pageSize", "20");
        params.put("memberCode", currentUser.getMemberCode());
        params.put("tableName", "imsoa.manage_fee_out");
        // Rows are filtered by the reimbursement's id as mainId.
        params.put("mainId", loanContent.getId());
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        TravelListContentOriginal contentOriginal = gson.fromJson(response, TravelListContentOriginal.class);
        List<TravelListContent> rows = contentOriginal.getRows();
        updateTable(rows);
    }

    private void updateTable(List<TravelListContent> rows) {
        if (travelList == null) {
            travelList = new ArrayList<TravelListContent>();
        }
        // Refilling the same list keeps the adapter, created once below, pointing at current rows.
        travelList.clear();
        travelList.addAll(rows);
        // LinkedHashMap keeps insertion order, so the columns show fee category, date and subtotal
        // in that order; each key is the column title and each value the row field shown.
        LinkedHashMap<String, String> mapTitleAndField = new LinkedHashMap<>();
        mapTitleAndField.put("费用分类", "FEE_KIND");
        mapTitleAndField.put("发生日期", "FEE_DATE");
        mapTitleAndField.put("费用小计(元)", "FEE_AMOUNT");
        if (adapter == null) {
            adapter = new BaseTableListAdapter<>(getActivity(), travelList, mapTitleAndField, new TravelListContent());
            setListAdapter(adapter);
        }
        ((BaseTableListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The position is shifted by one, so clicking position 1 opens travelList index 0.
        TravelListContent content = travelList.get(position - 1);
        LogUtil.log(content.toString());
        Intent intent = new Intent(getActivity(), AddManageReimburseListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", content);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT", loanContent);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        // Request code 1 marks the edit flow; the form gets the row and its parent reimbursement.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the add and edit flows reload the list; cancelled results do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                volleyPost();
            } else if ((requestCode == 1)) {
                volleyPost();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static ManageReimburseListFragment newInstance(EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        // Uses the same key that onCreate reads back.
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", loanContent);
        ManageReimburseListFragment fragment = new ManageReimburseListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
