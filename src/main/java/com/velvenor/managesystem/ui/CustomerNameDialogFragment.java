/*
 * Turns a customer list response into name-and-id choices for a dialog, using the same list
 * endpoint as CustomerListFragment with the superclass's request parameters. Each row becomes a
 * CustomerDialog of customer name and id. When rows are missing or empty it returns null rather
 * than an empty list, unlike CustomerMemberDialogFragment.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;

import java.util.ArrayList;
import java.util.List;

public class CustomerNameDialogFragment extends BaseNetworkDialogFragment {
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        Gson gson = new Gson();
        CustomerDialog customerDialog;
        CustomerMainOriginal customerMainOriginal = gson.fromJson(response, CustomerMainOriginal.class);
        List<CustomerMainOriginal.rCustomerMain> rows = customerMainOriginal.getRows();
        ArrayList<CustomerDialog> list = new ArrayList<>();
        if (rows != null && rows.size() != 0) {
            for (int i = 0; i < rows.size(); i++) {
                customerDialog = new CustomerDialog(rows.get(i).getCustomerName(), rows.get(i).getId());
                list.add(customerDialog);
            }

        } else {
            list = null;
        }
        return list;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
    }

}
