/*
 * Loads the purchase-purpose dictionary for the current member and turns each entry into a
 * name/value option. When the dialog is opened with from equal to query, an "all" option with an
 * empty value is put first.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class BuyPurposeDialogFragment extends BaseNetworkDialogFragment
{
	public static final String EXTRA_FROM = BuyPurposeDialogFragment.class.getSimpleName() + "EXTRA_FROM";
	private String from;

	public static BuyPurposeDialogFragment newInstance(String from)
	{

		Bundle args = new Bundle();
		args.putString(EXTRA_FROM, from);
		BuyPurposeDialogFragment fragment = new BuyPurposeDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		from = getArguments().getString(EXTRA_FROM);
	}

	@Override
	public String getUrl()
	{
		return "/ZTree/TreeNodeData/getDictionaryTree.ht";
	}

	@Override
	public ArrayList<CustomerDialog> resolveResponse(String response)
	{
		ArrayList<CustomerDialog> list = new ArrayList<>();
		Gson gson = new Gson();
		DictionaryTreeContent[] contents = gson.fromJson(response, DictionaryTreeContent[].class);
		if (contents == null || contents.length == 0)
		{
			// With no entries this returns null and not an empty list.
			return null;
		}
		for (DictionaryTreeContent content : contents)
		{
			list.add(new CustomerDialog(content.getName(), content.getCustomAttrs()));
		}
		// The leading option with an empty value only appears in query use; other callers see just
		// the dictionary entries.
		if ("query".equalsIgnoreCase(from))
		{
			list.add(0, new CustomerDialog("全部", ""));
		}
		return list;
	}

	@Override
	public HashMap<String, String> getparameters()
	{
		ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
		paramsNotEmpty.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
		paramsNotEmpty.put("dictFlg", "oaBuyPurpose");
		return paramsNotEmpty.getParams();
	}
}
