/*
 * Turns the server's JSON reply from a fixed relative path into CustomerDialog label/value pairs
 * for the inherited network dialog: getUrl supplies the path and resolveResponse converts the
 * reply body.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.HolyType;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;

public class HolyTypeDialogFragment extends BaseNetworkDialogFragment{

	@Override
	public String getUrl() {
		return "/velvenorUI/hrManagement/standard/flowManage/rAttendHolyApp/getHolyKindForMobile.ht";
	}

	@Override
	public ArrayList<CustomerDialog> resolveResponse(String response) {
		ArrayList<CustomerDialog> list=new ArrayList<CustomerDialog>();
		
		try {
			// Gson reads the body as a JSON array, and each element becomes one item in array
			// order, with TEXT as the label and ID as the value.
			HolyType[] holyTypes=new Gson().fromJson(response, HolyType[].class);
			// A null or empty array returns null rather than an empty list, while a parse
			// exception is only logged and returns the empty list.
			if (holyTypes!=null && holyTypes.length>0) {
				for (int i = 0; i < holyTypes.length; i++) {
					list.add(new CustomerDialog(holyTypes[i].getTEXT(), holyTypes[i].getID()));
				}				
			}else {
				list=null;
			}
		} catch (Exception e) {
            LogUtil.error(TAG, "Exception", e);
		}
		return list;
	}

}
