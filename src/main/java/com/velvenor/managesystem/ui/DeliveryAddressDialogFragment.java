/*
 * Supplies the endpoint and request parameters for a BaseNetworkDialogFragment listing one
 * customer's addresses. It also turns the JSON reply into CustomerDialog entries, each pairing the
 * address text with its id. The customer is taken from the fragment arguments when the dialog is
 * created.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DeliveryAddressList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeliveryAddressDialogFragment extends BaseNetworkDialogFragment {

    private String customerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate runs, so customerId is already set if the base class builds
        // its request during creation; the arguments bundle must be present.
        customerId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CUSTOMERID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> list = new ArrayList<>();
        try {
            DeliveryAddressList deliveryAddressList = new Gson().fromJson(response, DeliveryAddressList.class);
            List<DeliveryAddressList.DeliveryAddressDetail> rows = deliveryAddressList.getRows();
            if (rows == null || rows.size() == 0) {
                list = null;
            } else {
                for (int i = 0; i < rows.size(); i++) {
                    list.add(new CustomerDialog(rows.get(i).getAddressDetails(), rows.get(i).getId()));
                }
            }
        } catch (Exception e) {
        }
        return list;
    }


    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerAddress/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> param = new HashMap<>();
        // mainId selects the customer whose addresses are listed; memberCode comes from the stored
        // current user.
        param.put("mainId", customerId);
        param.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return param;
    }
}
