/*
 * Shows the current user's friend list for multi-selection and returns the chosen friends to the
 * calling activity. The base list fragment drives loading through getUrl and getparameters, and
 * hands the response text to resolveResponse. That method fills friendList and builds a fresh
 * adapter. The confirm menu item then walks friendList, asks the adapter which job numbers are
 * checked, and packs the comma-joined names and job numbers into a CustomerDialog. That object
 * becomes the activity's OK result. Confirm reads the adapter, so it depends on resolveResponse
 * having run first.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MyFriendMultiListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.MyFriend;
import com.velvenor.managesystem.entity.MyFriendOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFriendMultiListFragment  extends BaseListFragment {
    /**
     * 功能：(多选客户)
     */
    private MyFriendMultiListAdapter adapter;
    /**
     * Backing list shared with the adapter; resolveResponse clears and refills it in place, and
     * the confirm handler reads it to collect the checked entries.
     */
    private ArrayList<MyFriend> friendList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is what adds the confirm item.
        setHasOptionsMenu(true);
        setBack(true);
        setTitleCustom(R.string.myFriend);
        friendList = new ArrayList<>();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnFlag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation happens only when a parent activity is declared for this one;
                // otherwise the item is consumed with no action.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                if (friendList != null || friendList.size()!= 0) {
                    StringBuilder farmerIds = new StringBuilder();
                    StringBuilder farmerNames = new StringBuilder();
                    // Walks from the end, so ids and names come out in reverse list order: with
                    // friends A, B and C all checked the result is "C,B,A". Names and ids are
                    // appended in the same step, so their positions stay aligned.
                    for (int i = friendList.size() - 1; i >= 0; i--) {
                        MyFriend friend = friendList.get(i);
                        if (friend != null) {
                            String farmerId = friend.getToAddJobno();
                            String farmerName = friend.getToAddName();
                            if (adapter.isItemChecked(farmerId)) {
                                // A comma goes before every entry but the first, giving a plain
                                // comma-separated list with no leading or trailing separator.
                                if (farmerIds.length() > 0) {
                                    farmerIds.append(",").append(farmerId);
                                    farmerNames.append(",").append(farmerName);
                                } else {
                                    farmerIds.append(farmerId);
                                    farmerNames.append(farmerName);
                                }
                            }
                        }
                    }

                    // Nothing checked: show a prompt, keep the screen open and report the item as
                    // not handled.
                    if (farmerIds.length() == 0) {
                        ToastUtil.showRes(R.string.choosePerson);
                        returnFlag = false;
                    } else {
                        CustomerDialog customerDialog = new CustomerDialog(farmerNames.toString(), farmerIds.toString());

                        Intent intent = new Intent();
                        // The caller must read the result with this exact extra key; since an
                        // object is passed as an extra, CustomerDialog has to be Parcelable or
                        // Serializable.
                        intent.putExtra("com.velvenor.managesystem.ui.MyFriendMultiListFragment.EXTRA_VALUE", customerDialog);

                        LogUtil.log("jobnos===" + farmerIds.toString());
                        // The result is set before finish so it is delivered to the caller's
                        // onActivityResult.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
                break;
            default:
                returnFlag = super.onOptionsItemSelected(item);
                break;
        }

        return returnFlag;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/getFriendlist.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // The server filters friends by the logged-in user's job number.
        params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        MyFriendOriginal original = new Gson().fromJson(response, MyFriendOriginal.class);
        // Only result code 1 with a non-null row list counts as success; anything else keeps the
        // old list and shows a failure toast.
        if (original.getResult() == 1 && original.getRows() != null) {
            friendList.clear();
            friendList.addAll(original.getRows());
            adapter = new MyFriendMultiListAdapter(getActivity(), friendList);
            setListAdapter(adapter);
        } else {
            ToastUtil.show("获取列表失败");
        }
    }
}
