package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SysOrg;
import com.velvenor.managesystem.entity.SysOrgListOriginal;

import java.util.ArrayList;

/**
 * Supplies the organization list for a network-backed selection dialog from its own endpoint. It
 * parses the reply the same way as SysOrgBelongDialogFragment and does not override the parameter
 * method.
 */
public class SysOrgDialogFragment extends BaseNetworkDialogFragment
{
    @Override
    public String getUrl()
    {
        return "/platform/system/sysOrg/getCurrentOrgUnitOrgManageViga.ht";
    }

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
}
