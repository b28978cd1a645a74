/*
 * Supplies the organization list for a network-backed selection dialog. getUrl and getparameters
 * describe the request, and resolveResponse turns the JSON reply into name and code pairs for the
 * dialog.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SysOrg;
import com.velvenor.managesystem.entity.SysOrgListOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class SysOrgBelongDialogFragment extends BaseNetworkDialogFragment
{
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response)
    {
        Gson gson = new Gson();
        SysOrgListOriginal original = gson.fromJson(response, SysOrgListOriginal.class);
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        ArrayList<SysOrg> sysOrgs = original.getRows();
        // A missing or empty rows list returns null rather than an empty list.
        if (sysOrgs == null || sysOrgs.size() == 0)
        {
            customerDialogs = null;
        } else
        {
            for (int i = 0; i < sysOrgs.size(); i++)
            {
                // Each organization becomes one entry, with the organization name as the first
                // constructor argument and its code as the second, keeping the server's order.
                customerDialogs.add(new CustomerDialog(sysOrgs.get(i).getOrgName(), sysOrgs.get(i)
                                                                                            .getOrgCode()));
            }
        }
        return customerDialogs;
    }

    @Override
    public String getUrl()
    {
        return "/platform/system/sysOrg/getCurrentOrgUnitOrgManage.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The member code is read from the stored current user each time the parameters are built.
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("ifWithBelong", "true");
        params.put("app", "true");
        return params.getParams();
    }
}
