/*
 * Shows a multi-choice list of car status entries and returns the checked ones to the calling
 * activity. getUrl and getparameters describe a dictionary tree request for the current member
 * with dictFlg set to carStatus. resolveResponse turns the JSON array into nodes and a fresh
 * adapter. The confirm item joins the ids and names of the checked nodes into two comma-separated
 * extras and finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CarStatusMultipleFragment extends BaseListFragment {
    private CarStatusListAdapter adapter;
    private ArrayList<ZTreeNode> nodes;
    /**
     * These are the keys the caller reads, such as "CarStatusMultipleFragmentEXTRA_CODES". They
     * carry the comma-separated ids and names.
     */
    public static final String extraCodes = CarStatusMultipleFragment.class.getSimpleName() + "EXTRA_CODES";
    public static final String extraNames = CarStatusMultipleFragment.class.getSimpleName() + "EXTRA_NAMES";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("用车状况");
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        CurrentUser currentUser = CurrentUser.newInstance(getActivity());
        params.put("memCode", currentUser.getMemberCode());
        params.put("dictFlg","carStatus");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        ZTreeNode[] nodeArr = gson.fromJson(response, ZTreeNode[].class);
        // Gson returns null for an empty reply, so an empty array keeps the list empty instead of
        // failing in the loop.
        if (nodeArr == null) {
            nodeArr = new ZTreeNode[0];
        }
        nodes = new ArrayList<>();
        for (ZTreeNode node:nodeArr) {
            nodes.add(node);
        }
        // Each response gets a new empty map, so a reload starts with nothing checked.
        HashMap<ZTreeNode, Boolean> checkedState = new HashMap<>();
        adapter = new CarStatusListAdapter(getActivity(), nodes, checkedState);
        setListAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                // Before the first response there are no nodes, so the item is reported as not
                // handled.
                if (nodes == null) {
                    return false;
                }
                StringBuilder sbCode = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                // The order follows the server list, not the order of checking. With ids a and b
                // checked, sbCode becomes "a,b," with length 4, so the end index passed below is
                // 3.
                for (ZTreeNode node : nodes) {
                    if (adapter.isCheckedItem(node)) {
                        sbCode.append(node.getId()).append(",");
                        sbName.append(node.getName()).append(",");
                    }
                }
                Intent intent = new Intent();
                // Drop the trailing comma from the joined ids and names.
                intent.putExtra(extraCodes, MyStringUtil.substring(sbCode.toString(), 0, sbCode.length() - 1));
                intent.putExtra(extraNames, MyStringUtil.substring(sbName.toString(), 0, sbName.length() - 1));
                // The caller reads both extras from this intent when the result comes back.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the confirm item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
