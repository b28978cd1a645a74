/*
 * Loads, for a choice dialog, the staff of the customer last opened from the customer list.
 * getparameters reads the CUSTOMER_ID that CustomerListFragment stores on an item click.
 * resolveResponse turns each returned staff entry into a CustomerDialog of staff name and id.
 */
package com.velvenor.managesystem.ui;

import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerMemberDialogFragment extends BaseNetworkDialogFragment {

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        CustomerDialog customerDialog;
        ArrayList<CustomerDialog> list = new ArrayList<>();

        try {
            // A parse or access failure is logged and the rows built so far are returned, so the
            // result is never null; with no data list it is empty.
            CustomerRelationDepPerson customerRelationDepPersonList = new Gson().fromJson(response,
                    CustomerRelationDepPerson.class);
            if (customerRelationDepPersonList != null && customerRelationDepPersonList.getDataList() != null) {
                for (int i = 0; i < customerRelationDepPersonList.getDataList().size(); i++) {
                    customerDialog = new CustomerDialog(customerRelationDepPersonList.getDataList().get(i).getStaffName(),
                            customerRelationDepPersonList.getDataList().get(i).getId() + "");
                    list.add(customerDialog);
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "Exception", e);
        }
        return list;
    }

    @Override
    protected void emptyToast() {
        Toast.makeText(getActivity(), R.string.notRelativePer, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // Falls back to an empty customer code when no customer has been opened yet.
        String reception_id = SharedPreferencesUtil.getString(getActivity(), "CUSTOMER_ID", "");
        params.put("curPage", "1");
        // Only one page of up to 1000 staff entries is requested, so entries beyond that are not
        // loaded.
        params.put("pageSize", "1000");
        params.put("blongCustomerCode", reception_id);
        return params;
    }


}
