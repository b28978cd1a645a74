/*
 * Turns the reply of a material kind request into choices for a selection dialog. getUrl gives the
 * relative request path, and resolveResponse parses the JSON reply into a rows list and maps each
 * row to a CustomerDialog.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CMaterialKind;
import com.velvenor.managesystem.entity.CMaterialKindListOriginal;
import com.velvenor.managesystem.entity.CustomerDialog;

import java.util.ArrayList;

public class CMaterialKindDialogFragment extends BaseNetworkDialogFragment {
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> resultList = new ArrayList<>();
        Gson gson = new Gson();
        CMaterialKindListOriginal materialKindList = gson.fromJson(response, CMaterialKindListOriginal.class);
        ArrayList<CMaterialKind> dataList = materialKindList.getRows();
        // Each row gives one entry, built from getMaterialKindCom and then getMaterialKindCode, so
        // an empty rows list gives an empty result.
        for (int i = 0; i < dataList.size(); i++) {
            CustomerDialog dialog = new CustomerDialog(dataList.get(i).getMaterialKindCom(),
                    dataList.get(i).getMaterialKindCode());
            resultList.add(dialog);
        }
        return resultList;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCount/" +
                "appGetLomTypeViga.ht";
    }

}
