/*
 * Supplies a network-backed picker with warehouses. getUrl and getparameters describe the request,
 * and resolveResponse turns each returned row into a CustomerDialog of storage name and storage
 * id.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.WareHouseOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WareHouseDialogFragment extends BaseNetworkDialogFragment{
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String json) {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        Gson gson = new Gson();
        WareHouseOriginal wareHouseOriginal = gson.fromJson(json, WareHouseOriginal.class);
        List<WareHouseOriginal.WareHouseContent> wareHouse = wareHouseOriginal.getRows();
        // A missing or empty row list gives null instead of an empty list, so callers must handle
        // null.
        if (wareHouse == null || wareHouse.size() == 0) {
            customerDialogs = null;
        } else {
            for (int i = 0; i < wareHouse.size(); i++) {
                customerDialogs.add(new CustomerDialog(wareHouse.get(i).getStorageName(),
                        wareHouse.get(i).getStorageId()));
            }
        }

        return customerDialogs;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/baseManage/oListStorage/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Requests unpaged, published storages for the current user's member code. The member code
        // must be non-null for toString to work.
        parameters.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode()
                .toString());
        parameters.put("isPaging", "0");
        parameters.put("dataStatus", "publish");
        return parameters;
    }
}
