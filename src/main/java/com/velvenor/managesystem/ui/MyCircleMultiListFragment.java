/*
 * Lets the user pick several of their circles and returns the choice to the caller. The list is
 * loaded for the current user's job number through the BaseListFragment hooks, and resolveResponse
 * builds the adapter that tracks checked rows. Confirming collects the checked circles' ids and
 * names into two comma-joined strings and wraps them in a CustomerDialog, names first and ids
 * second. It then finishes the host activity with RESULT_OK and that object as an extra.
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
import com.velvenor.managesystem.adapter.MyCircleMultiListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.MyCircle;
import com.velvenor.managesystem.entity.MyCircleOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCircleMultiListFragment extends BaseListFragment {
    private ArrayList<MyCircle> circles;
    /**
     * Set only by resolveResponse; the confirm handler asks it which circle ids are checked.
     */
    private MyCircleMultiListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.myCircle);
        circles=new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/circle/getMyAddCircle.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String,String> params=new HashMap<>();
        // Circles are requested for the signed-in user's job number.
        params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        return params;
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
                if(NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_confirm:
                if(circles!=null||circles.size()!=0) {
                    StringBuilder jobnos = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    // Iterates backwards, so both strings come out in reverse list order: with
                    // circles X and Y checked, the ids read "Y,X" and the names follow the same
                    // order.
                    for (int i = circles.size() - 1; i >= 0; i--) {
                        MyCircle circle = circles.get(i);
                        if (circle != null) {
                            // The circle id is both the value collected here and the key the
                            // adapter's checked state is looked up by.
                            String jobno = circle.getId();
                            String name = circle.getCirclename();
                            if (adapter.isItemChecked(jobno)) {
                                // Ids and names are appended in the same branch, so the nth id and
                                // the nth name always belong to the same circle.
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
                    // With no circle checked the user is prompted, no result is set and the screen
                    // stays open.
                    if (jobnos.length() == 0) {
                        ToastUtil.show(R.string.choosePerson);
                        return false;
                    } else {
                        // CustomerDialog takes the names first and the ids second.
                        CustomerDialog customerDialog = new CustomerDialog(names.toString(), jobnos.toString());
                        Intent intent = new Intent();
                        intent.putExtra("com.velvenor.managesystem.ui.MyCircleMultiListFragment.EXTRA_VALUE", customerDialog);
                        LogUtil.info("jobnos===" + jobnos.toString());
                        // The result is set before finish so the caller receives it, under this
                        // fragment's own EXTRA_VALUE key.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    @Override
    public void resolveResponse(String response) {
        MyCircleOriginal original=new Gson().fromJson(response,MyCircleOriginal.class);
        // The list is replaced only when the result is 1 and rows are present; otherwise a failure
        // toast is shown.
        if (original.getResult()==1&&original.getRows()!=null){
            circles.clear();
            circles.addAll(original.getRows());
            adapter=new MyCircleMultiListAdapter(getActivity(),circles);
            setListAdapter(adapter);
        }else {
            ToastUtil.show("获取列表失败");
        }
    }
}
