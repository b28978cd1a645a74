/*
 * Supplies the request and the parsing for a contract list on top of BaseNetworkDialogFragment.
 * getUrl and getparameters describe one request for up to 2000 approved contracts of the current
 * member. resolveResponse turns the JSON reply into CustomerDialog entries.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.ContractContent;
import com.velvenor.managesystem.entity.ContractContentOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewContractDialogFragment
	extends BaseNetworkDialogFragment
{

	private CurrentUser currentUser;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		// The current user is loaded before the base onCreate runs, so its member code is already
		// available during base initialisation.
		this.currentUser = CurrentUser.newInstance(getActivity());

		super.onCreate(savedInstanceState);

	}

	@Override
	public ArrayList<CustomerDialog> resolveResponse(String response) {
		ArrayList<CustomerDialog> list = new ArrayList<>();

		ContractContentOriginal original = new Gson().fromJson(response, ContractContentOriginal.class);

		List<ContractContent> data = original.getDataList();
		// An empty or missing data list yields null, not an empty list.
		if ((data == null) || (data.size() == 0)) {
			return null;
		}
		for (int i = 0; i < data.size(); i++) {
			ContractContent content = data.get(i);
			// Each contract maps to one entry built from its name, id, kind and code, in that
			// order. These are the same four columns requested in columnList.
			CustomerDialog customerDialog = new CustomerDialog(content
					.getCONTRACT_NAME(), content.getID(), content
					.getCONTRACT_KIND(), content.getCONTRACT_CODE());
			list.add(customerDialog);
		}
		return list;
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileContractList.ht";
	}

	@Override
	public HashMap<String, String> getparameters()
	{
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("curPage", "1");
		parameters.put("pageSize", "2000");
		parameters.put("style", "tree");
		parameters.put("memberCode", this.currentUser.getMemberCode());
		parameters.put("columnList", "ID,CONTRACT_NAME,CONTRACT_KIND,CONTRACT_CODE");

		parameters.put("dataStatus", "checkPass");
		return parameters;
	}
}
