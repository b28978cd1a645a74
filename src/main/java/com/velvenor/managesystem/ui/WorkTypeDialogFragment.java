/*
 * Supplies the request path and the reply parser that the base network dialog fragment uses. The
 * JSON reply is read as a dictionary row list, and each row becomes one CustomerDialog entry.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DDictionary;
import com.velvenor.managesystem.entity.DDictionaryListOriginal;

import java.util.ArrayList;

public class WorkTypeDialogFragment extends BaseNetworkDialogFragment {
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> list = new ArrayList<>();
        DDictionaryListOriginal original = new Gson().fromJson(response, DDictionaryListOriginal.class);
        ArrayList<DDictionary> rows = original.getRows();
        // An absent or empty row list yields null rather than an empty list, so a null result
        // means there are no entries to show.
        if (rows == null || rows.size() == 0) {
            list = null;
        } else {
            for (int i = 0; i < rows.size(); i++) {
                // Each entry takes the row's record text, record code and second text field, in
                // that order, as the three CustomerDialog constructor arguments.
                list.add(new CustomerDialog(rows.get(i).getRecordText(), rows.get(i).getRecordCode(), rows.get(i).getTextField2()));
            }
        }
        return list;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getWorkType.ht";
    }
}
