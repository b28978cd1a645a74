/*
 * Supplies a company picker dialog with the request path, parameters and response parsing that its
 * network dialog base uses. The request is limited to the current user's member code and the
 * logistics type. resolveResponse turns the JSON page into CustomerDialog pairs of name and id.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 物流公司: 本单位往来单位中类型为物流的单位, 名称显示, id返回。
 */
public class LogisticsCompanyDialogFragment extends BaseNetworkDialogFragment {

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/enterpriseList/getListAll.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        // The member code limits the list to the current unit's counterpart companies.
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        // The single quotes are part of the value, as in the customer and provider searches.
        params.put("wlType", "'logistics'");
        return params;
    }

    @Override
    public ArrayList<CustomerDialog> resolveResponse(String response) {
        ArrayList<CustomerDialog> companies = new ArrayList<>();
        try {
            // Parses the whole reply as a BaseOriginal page of EnterpriseList rows; the TypeToken
            // keeps the generic row type that a plain class literal would lose.
            BaseOriginal<EnterpriseList> original = new Gson().fromJson(response,
                    new TypeToken<BaseOriginal<EnterpriseList>>() {
                    }.getType());
            // Gson returns null for an empty reply, and a page may lack rows; either case leaves
            // the list empty instead of failing.
            if (original != null && original.getRows() != null) {
                for (EnterpriseList company : original.getRows()) {
                    companies.add(new CustomerDialog(company.getEnterpriseName(), company.getId()));
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged, and the dialog receives an empty list instead of an
            // exception.
            LogUtil.error("LogisticsCompanyDialogFragment", "Exception", e);
        }
        return companies;
    }
}
