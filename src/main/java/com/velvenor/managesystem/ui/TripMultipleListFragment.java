/*
 * Shows approved business-trip records for the current user in a list and, when opened without
 * ids, lets the user check several and return them to the calling activity. newInstance stores the
 * ids string as an argument, and onCreate reads it back along with the current user. getparameters
 * builds the list request from both, resolveResponse parses the reply with Gson, and showList
 * fills or refills a single adapter. A null ids value selects pick mode with a confirm item, whose
 * handler calls returnSelection to join the checked rows into result extras and finish. A non-null
 * value restricts the request to those ids and keeps the base menu.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.TripMultipleListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.RequisitionTripOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TripMultipleListFragment extends BaseListFragment {
    /**
     * Argument key for the ids string, also reused as the result extra key for the joined selected
     * ids.
     */
    private static final String ARG_TRIP_IDS = "com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS";
    private TripMultipleListAdapter adapter;
    /**
     * Null means pick mode and a non-null comma string means view only those trips; onCreate
     * replaces the empty initial value with whatever the argument holds, null included.
     */
    private String tripIds = "";
    private CurrentUser currentUser;

    public TripMultipleListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle("差旅单列表");

        // Both fields are read before super.onCreate, since getparameters dereferences currentUser
        // and reads tripIds whenever the request is built.
        currentUser = CurrentUser.newInstance(getActivity());
        tripIds = (String) getArguments().getSerializable(ARG_TRIP_IDS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/flowManage/rAttendBusinessTripApp/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("regStaffId", currentUser.getJobNumber());
        parameters.put("memberCode", currentUser.getMemberCode());
        // Only checked-and-passed records, newest registration first, in one page of up to 1000
        // rows, so rows past that are not listed.
        parameters.put("dataStatus", "checkPass");
        parameters.put("orderField", "REG_DATE");
        parameters.put("orderSeq", "desc");
        parameters.put("page", "1");
        parameters.put("rows", "1000");
        if (tripIds != null) {                  //携带参数
            parameters.put("ids", tripIds);
        }
        return parameters;
    }

    @Override
    public void resolveResponse(String result) {
        Gson gson = new Gson();
        // The reply is an object whose rows hold the trip records.
        RequisitionTripOriginal mOriginal = gson.fromJson(result, RequisitionTripOriginal.class);
        showList(mOriginal.getRows());

    }

    private void showList(ArrayList<RequisitionDetail> mList) {
        // A missing rows field shows an empty list instead of failing.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The adapter is created once and also receives tripIds; later responses replace its
        // contents in place.
        if (adapter == null) {
            adapter = new TripMultipleListAdapter(getActivity(), mList, tripIds);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(mList);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (tripIds == null) {          //新增
            inflater.inflate(R.menu.menu_confirm, menu);
        } else {                       //携带参数的列表查看
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled cases return true; home closes the activity, and confirm does nothing until the
        // list has loaded.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                if (adapter != null) {
                    returnSelection();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void returnSelection() {
        ArrayList<String> codes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            LogUtil.log("mAdapterisChecked=" + i + adapter.isChecked(i));
            if (adapter.isChecked(i)) {
                LogUtil.log("选中的类型名==" + adapter.getItem(i).getBtripReason());
                codes.add(adapter.getItem(i).getId());
                names.add(adapter.getItem(i).getBtripReason());
            }
        }
        StringBuilder codeBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        // Checked items are joined from last to first: checking rows 0, 2 and 5 with ids a, c and
        // f gives "f,c,a", and the names are joined with "--" in the same order. With nothing
        // checked, both strings are empty and RESULT_OK is still sent.
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (codeBuilder.length() > 0) {
                codeBuilder.append(",").append(codes.get(i));
            } else {
                codeBuilder.append(codes.get(i));
            }
            if (nameBuilder.length() > 0) {
                nameBuilder.append("--").append(names.get(i));
            } else {
                nameBuilder.append(names.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtra(ARG_TRIP_IDS, codeBuilder.toString());
        intent.putExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_NAMES", nameBuilder.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        LogUtil.log("codeBuilder===" + codeBuilder);
        LogUtil.log("nameBuilder===" + nameBuilder);
    }

    /**
     * Pass null for pick mode, or the ids of the trips to show.
     */
    public static TripMultipleListFragment newInstance(String tripIds) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TRIP_IDS, tripIds);
        TripMultipleListFragment fragment = new TripMultipleListFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
