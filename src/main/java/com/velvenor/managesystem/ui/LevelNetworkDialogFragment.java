/*
 * Supplies ten fixed level choices to a network-backed dialog. resolveResponse ignores the
 * response text and builds its list locally.
 */
package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class LevelNetworkDialogFragment extends BaseNetworkDialogFragment {
    @Override
    public String getUrl() {
        return "/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getPayStatus.ht";
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> dialogs = new ArrayList<>();
        String level = getString(R.string.level);
        // i runs from 1 to 10, so each entry pairs the level label followed by i with i as text.
        for (int i = 1; i < 11; i++) {
            dialogs.add(new CustomerDialog(level + i, String.valueOf(i)));
        }
        return dialogs;
    }
}
