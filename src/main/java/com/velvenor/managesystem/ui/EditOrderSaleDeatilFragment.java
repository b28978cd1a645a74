/*
 * Shows the header of a sales outbound order for editing and saves it. The order arrives in the
 * fragment arguments. onCreate seeds the base-class id fields from it, and initOrderData fills the
 * views, including a readable status. The confirm item calls showDialog(SAVE_ORDER). When
 * onActivityResult receives SAVE_ORDER with RESULT_OK, saveOrder copies view text and ids back
 * into the same order object and posts it as a one-element JSON array. On success the host
 * activity is finished with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseOrderSaleDetailFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class EditOrderSaleDeatilFragment extends BaseOrderSaleDetailFragment{
	private OderSaleContent orderContent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		orderContent = (OderSaleContent) getArguments().getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT");
		// When the argument is missing, the base fields keep their defaults, but initOrderData and
		// saveOrder still dereference orderContent.
		if (orderContent != null) {
			customerId = orderContent.getMcustomerId();
			materialKindCode = orderContent.getMaterialKindCode();
			warehouseId = orderContent.getStorageId();
			salePersonId = orderContent.getMoutappmanId();
		}
		// The id fields are set before super.onCreate, so they hold the order's values while the
		// base onCreate runs.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void setTitle() {
		// The cast requires the host activity to be a BaseVolleyActivity. Without an action bar,
		// the title is left as it is.
		BaseVolleyActivity baseVolleyActivity = (BaseVolleyActivity) getActivity();
		if (baseVolleyActivity.getSupportActionBar() != null) {
			baseVolleyActivity.getSupportActionBar().setTitle(R.string.order_detail);
		}
	}
	
	@Override
	protected void initOrderData() {
		tvCustomerCompany.setText(orderContent.getMcustomerName());
		etCustomerApartment.setText(orderContent.getMcustomerDeptName());
		etMainProduct.setText(orderContent.getMoutCom());
		tvMaterialKind.setText(orderContent.getMaterialKindName());
		tvWarehouse.setText(orderContent.getStorageName());
		tvSalePerson.setText(orderContent.getMoutappmanName());
		tvOutNotes.setText(orderContent.getMoutbillNo());
		tvRegisteredErson.setText(orderContent.getRegStaffName());
		tvRegisteredTime.setText(orderContent.getRegDate());
		// Only the three status codes new, checkPass and outStock map to labels; any other value,
		// including null, leaves the status view untouched. Calling equals on the literal avoids a
		// NullPointerException on a null status.
		if ("new".equals(orderContent.getMoutbillStatus())) {
			tvDataStatus.setText(R.string.draft);
		} else if ("checkPass".equals(orderContent.getMoutbillStatus())) {
			tvDataStatus.setText(R.string.already_submit);
		} else if ("outStock".equals(orderContent.getMoutbillStatus())) {
			tvDataStatus.setText(R.string.already_out);
		}
		tvHandlePrson.setText(orderContent.getMoutdealmanName());
		tvHandleTime.setText(orderContent.getMoutdealDate());
		etNotes.setText(orderContent.getRemark());
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_confirm: 
			// Confirm performs no field checks before opening the save dialog.
			showDialog(SAVE_ORDER);
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The order object is mutated in place, so fields that no view covers keep their loaded values
	 * in the JSON that is sent.
	 */
	private void saveOrder() {
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/saveBatch.ht");
		orderContent.setMcustomerName(tvCustomerCompany.getText().toString());
		// The ids come from the base-class fields seeded in onCreate, not from the views. Only the
		// names are read from the screen.
		orderContent.setMcustomerId(customerId);
		orderContent.setMcustomerDeptName(etCustomerApartment.getText().toString());
		orderContent.setMoutCom(etMainProduct.getText().toString());
		orderContent.setMaterialKindCode(materialKindCode);
		orderContent.setMaterialKindName(tvMaterialKind.getText().toString());
		orderContent.setStorageName(tvWarehouse.getText().toString());
		orderContent.setStorageId(warehouseId);
		orderContent.setMoutappmanName(tvSalePerson.getText().toString());
		orderContent.setMoutappmanId(salePersonId);
		orderContent.setRemark(etNotes.getText().toString());
		// The registering staff is overwritten with the logged-in user on every save.
		orderContent.setRegStaffName(mCurrentUser.getRealName());
		orderContent.setRegStaffId(mCurrentUser.getJobNumber());
		HashMap<String, String> params = new HashMap<String, String>();
		// Gson serialises the whole object, which is wrapped in brackets to form a one-element
		// array under updated.
		params.put("updated", "[" + new Gson().toJson(orderContent) + "]");
		LogUtil.info("修改参数mparams====" + params.toString());
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse() {
			
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				try {
					LogUtil.info("response=" + response);
					MyUtils.dismissDialogLoading();
					Gson gson = new Gson();
					SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
					// A result of "1" means success and "0" means failure. A missing message or
					// result is treated as failure, and any other value shows nothing.
					if (message != null && message.getResult() != null) {
						String result = message.getResult();
						if (result.equals("0")) {
							Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
						} else if (result.equals("1")) {
							Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}
					} else {
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onVolleyError(VolleyError error) {
				MyUtils.dismissDialogLoading();
				Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK skip both the save and the superclass handler.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case SAVE_ORDER:
				saveOrder();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Stores the order under the same argument key that onCreate reads.
	 */
	public static EditOrderSaleDeatilFragment newInstance(OderSaleContent content){
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);
		EditOrderSaleDeatilFragment fragment = new EditOrderSaleDeatilFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
