/*
 * Lets the user choose several people from a list fetched for their job number, then returns the
 * choice to the caller. resolveResponse builds the multi-select adapter, and the confirm item
 * queries it by job number. Confirming gathers the checked job numbers and names into two
 * comma-joined strings and wraps them in a CustomerDialog with the names first. It then finishes
 * the host activity with RESULT_OK and that object under this fragment's EXTRA_VALUE key.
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

public class MyExpertMultiListFragment extends BaseListFragment {
    private ArrayList<MyFriend> friends;
    /**
     * Assigned only in resolveResponse after a successful reply; the confirm branch reads checked
     * rows from it.
     */
    private MyFriendMultiListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.myFollow);
        friends=new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/showMyCollectExpert.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String,String> hashMap=new HashMap<>();
        // The list is requested for the signed-in user's job number.
        hashMap.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        return hashMap;
    }

    @Override
    public void resolveResponse(String response) {
        MyFriendOriginal original=new Gson().fromJson(response,MyFriendOriginal.class);
        // The list is replaced only when the result is 1 and rows are present; otherwise the shown
        // rows stay and a failure toast appears.
        if (original.getResult()==1&&original.getRows()!=null){
            friends.clear();
            friends.addAll(original.getRows());
            adapter=new MyFriendMultiListAdapter(getActivity(),friends);
            setListAdapter(adapter);
        }else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the activity declares a parent, but the home press is
                // reported as handled either way.
                if(NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_confirm:
                if(friends!=null||friends.size()!=0) {
                    StringBuilder jobnos = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    // Walks the list from the end, so both strings are in reverse order: with A
                    // and B checked, the job numbers read "B,A" and the names follow the same
                    // order.
                    for (int i = friends.size() - 1; i >= 0; i--) {
                        MyFriend friend = friends.get(i);
                        if (friend != null) {
                            // Each row is identified by its to-add job number, which is also the
                            // key the adapter's checked state uses; the to-add name goes into the
                            // names string.
                            String jobno = friend.getToAddJobno();
                            String name = friend.getToAddName();
                            if (adapter.isItemChecked(jobno)) {
                                // Job numbers and names are appended in the same branch, so their
                                // positions in the two strings always match.
                                if (jobnos.length() > 0) {
                                    jobnos.append(",").append(jobno);
                                    names.append(",").append(name);
                                } else {
                                    jobnos.append(jobno);
                                    names.append(name);
                                }
                            }
                        }
                    }
                    // With nobody checked the user is prompted, no result is set and the screen
                    // stays open.
                    if (jobnos.length() == 0) {
                        ToastUtil.show(R.string.choosePerson);
                        return false;
                    } else {
                        // CustomerDialog takes the names first and the job numbers second.
                        CustomerDialog customerDialog = new CustomerDialog(names.toString(), jobnos.toString());
                        Intent intent = new Intent();
                        intent.putExtra("com.velvenor.managesystem.ui.MyExpertMultiListFragment.EXTRA_VALUE", customerDialog);
                        LogUtil.info("jobnos===" + jobnos.toString());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
