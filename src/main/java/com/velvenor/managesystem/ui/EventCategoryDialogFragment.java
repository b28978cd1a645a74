/*
 * Dialog listing event categories from the dictionary service. resolveResponse turns each returned
 * category into a CustomerDialog holding its text and code for the base dialog.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.EventCategory;
import com.velvenor.managesystem.entity.EventCategoryOriginal;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;

public class EventCategoryDialogFragment extends BaseNetworkDialogFragment {

	
	@Override
	public ArrayList<CustomerDialog> resolveResponse(String response) {
		ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
		// Stays empty unless the response succeeds, so on failure the loop below adds nothing.
		ArrayList<EventCategory> categories = new ArrayList<>();
		EventCategoryOriginal original = new Gson().fromJson(response,EventCategoryOriginal.class);
		// On any result other than 1, or when there are no rows, the server's message is toasted
		// and an empty list is returned.
		if(1 == original.getResult() && original.getRows() != null){
			categories.clear();
			categories.addAll(original.getRows());
			
		}else{
			ToastUtil.showToast(original.getMessage());
		}
		for(EventCategory category:categories){
			customerDialogs.add(new CustomerDialog(category.getRecordText(),category.getRecordCode()));
		}
		return customerDialogs;
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getEventCategory.ht";
	}

	
}
