/*
 * Dialog listing the device kinds for a member, used to pick one. createWithMemberCode stores the
 * member code in the arguments, and onCreate reads it back. getparameters sends it to getUrl, and
 * resolveResponse turns each returned device kind into a CustomerDialog holding its name and code
 * for the base dialog.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CDevicesKind;
import com.velvenor.managesystem.entity.CDevicesKindOriginalList;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EquipmentChooseDialogFragment extends BaseNetworkDialogFragment {
    private String memberCode;

    public static EquipmentChooseDialogFragment createWithMemberCode(String memberCode) {
        Bundle bundle = new Bundle();
        // onCreate reads the code back with this same key, so the two strings must stay equal.
        bundle.putString("com.velvenor.managesystem.ui.RequisitionChooseDialogFragment.EXTRA_MEMBERCODE", memberCode);
        EquipmentChooseDialogFragment fragment = new EquipmentChooseDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, memberCode stays null.
        if (getArguments() != null) {
            memberCode = getArguments().getString("com.velvenor.managesystem.ui.RequisitionChooseDialogFragment.EXTRA_MEMBERCODE");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        List<CDevicesKind> devicesKindCodes;
        CDevicesKindOriginalList originalList = new Gson().fromJson(response, CDevicesKindOriginalList.class);
        devicesKindCodes = originalList.getRows();
        // Items keep the server's order, and each carries the kind's name and code.
        for (CDevicesKind kindCode : devicesKindCodes) {
            customerDialogs.add(new CustomerDialog(kindCode.getDeviceKindName(), kindCode.getDeviceKindCode()));
        }
        return customerDialogs;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCount/appGetDeviceKind.ht";
    }


    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty ps = new ParamsNotEmpty();
        ps.put("memberCode", memberCode);
        return ps.getParams();
    }
}
