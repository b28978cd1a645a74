/*
 * Supplies data for a dialog that lists the departments of the stored customer so one can be
 * picked as the superior department. getparameters builds the request with the customerId stored
 * in shared preferences, and resolveResponse turns the reply into display items of organisation
 * name and id. emptyToast shows a message when there is nothing to choose.
 */
package com.velvenor.managesystem.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上级部门对话框
 */
public class CustomerRelationSuperDepartmentDialogFragment extends BaseNetworkDialogFragment {
    protected static final String TAG = CustomerRelationSuperDepartmentDialogFragment.class.getSimpleName();

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        // Returns null when the reply or its data list is missing. If parsing throws, the
        // exception is swallowed and the items added so far are returned.
        ArrayList<CustomerDialog> itemAL = new ArrayList<>();
        try {
            Gson gson = new Gson();
            CustomerRelationKeyDepartment returnMessage = gson.fromJson(response, CustomerRelationKeyDepartment.class);
            if (returnMessage == null || (returnMessage.getDataList() == null)) {
                return null;
            }
            // Each department becomes one CustomerDialog holding its organisation name and id,
            // kept in server order.
            for (int i = 0; i <= returnMessage.getDataList().size() - 1; i++) {
                CustomerDialog dialog = new CustomerDialog(
                        returnMessage.getDataList().get(i).getOrgName(),
                        returnMessage.getDataList().get(i).getId());
                itemAL.add(dialog);
            }

        } catch (Exception e) {
            //do nothing
        }
        return itemAL;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/getList_andriod.ht";
    }

    @Override
    protected void emptyToast() {
        Toast.makeText(getActivity(), R.string.notSuperDep, Toast.LENGTH_SHORT).show();
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", "1");
        params.put("pageSize", "1000");
        // Falls back to an empty string when no customer id has been stored.
        String customerId= SharedPreferencesUtil.getString(getActivity(),"CUSTOMER_ID","");
        Log.i(TAG, "customerId=" + customerId);
        params.put("customerId", customerId);
        return params;
    }
}
