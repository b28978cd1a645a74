/*
 * Fetches a customer list from a fixed endpoint without any request parameters and turns each
 * returned row into a CustomerDialog option holding the customer name and id, for the base network
 * dialog to offer.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerDeliveryDialogFragment extends BaseNetworkDialogFragment {

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> options = new ArrayList<>();
        try {
            CustomerMainOriginal original = new Gson().fromJson(response, CustomerMainOriginal.class);
            List<CustomerMainOriginal.rCustomerMain> rows = original.getRows();
            if (rows != null && rows.size() != 0) {
                for (int i = 0; i < rows.size(); i++) {
                    options.add(new CustomerDialog(rows.get(i).getCustomerName(), rows.get(i).getId()));
                }
            } else {
                // An empty or missing rows array gives null rather than an empty list, unlike a
                // reply that fails while being read.
                options = null;
            }
        } catch (Exception e) {
            // an unreadable response keeps the options collected so far
        }

        return options;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // The request carries no parameters.
        return new HashMap<>();
    }
}
