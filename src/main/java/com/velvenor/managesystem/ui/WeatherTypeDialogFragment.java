/*
 * Supplies a network-backed picker with weather types from the dictionary endpoint, mapping each
 * row to a CustomerDialog of record text and record code. It overrides no request parameters.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DDictionary;
import com.velvenor.managesystem.entity.DDictionaryListOriginal;

import java.util.ArrayList;

public class WeatherTypeDialogFragment extends BaseNetworkDialogFragment{

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String json) {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        Gson gson = new Gson();
        DDictionaryListOriginal originalBean = gson.fromJson(json, DDictionaryListOriginal.class);
        ArrayList<DDictionary> lists = originalBean.getRows();
        // A missing or empty row list returns null, not an empty list.
        if (lists == null || lists.size() == 0) {
            customerDialogs = null;
        } else {
            for (int i = 0; i < lists.size(); i++) {
                // Rows keep the order the server sent them in.
                customerDialogs.add(new CustomerDialog(lists.get(i).getRecordText(),
                        lists.get(i).getRecordCode()));
            }
        }

        return customerDialogs;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getWeatherType.ht";
    }
}
