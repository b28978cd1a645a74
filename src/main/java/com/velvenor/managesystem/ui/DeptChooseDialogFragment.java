/*
 * Supplies a network-backed dialog with the current user's departments. The base dialog fetches
 * getUrl with getparameters and passes the JSON to resolveResponse. resolveResponse turns each
 * department into a CustomerDialog built from its name and code.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DepartmentContent;

import java.util.ArrayList;
import java.util.HashMap;

public class DeptChooseDialogFragment extends BaseNetworkDialogFragment {
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // currentUser is set before the superclass onCreate runs, so it is ready for getparameters
        // whenever the base class calls it.
        this.currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> emptyResult = null;
        DepartmentContent[] departmentContentArr = new Gson().fromJson(response, DepartmentContent[].class);
        ArrayList<DepartmentContent> departments = new ArrayList<>();
        // The null check in the loop condition turns a null parse result into an empty list
        // instead of throwing.
        for (int i = 0; departmentContentArr != null && i < departmentContentArr.length; i++) {
            departments.add(departmentContentArr[i]);
        }
        // With no departments the method returns null, not an empty list.
        if (departments != null && departments.size() != 0) {
            ArrayList<CustomerDialog> dialogs = new ArrayList<>();
            for (int i = 0; i < departments.size(); i++) {
                // Each entry is built from orgName and orgCode, in that order.
                dialogs.add(new CustomerDialog(departments.get(i).getOrgName(), departments.get(i).getOrgCode()));
            }
            return dialogs;
        }
        return emptyResult;
    }

    @Override
    public String getUrl() {
        return "/platform/system/sysOrg/getUserDeptList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("memberCode", this.currentUser.getMemberCode());
        hashMap.put("isPaging", "0");
        hashMap.put("style", "tree");
        // The single quotes around the kind code are part of the value sent.
        hashMap.put("postKindCodes", "'positionType01'");
        hashMap.put("orderField", "porg_code,order_no");
        hashMap.put("orderSeq", "asc");
        hashMap.put("staffCode", this.currentUser.getJobNumber());
        return hashMap;
    }
}
