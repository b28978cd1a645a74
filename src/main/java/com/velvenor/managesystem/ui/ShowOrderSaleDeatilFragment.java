/*
 * Shows a sales order read-only and drives its workflow: submit, edit, delete and withdraw. Each
 * menu action first checks the order's status, and submit and withdraw also check that the current
 * user registered the order. Confirmed actions come back through showDialog codes into
 * onActivityResult, which calls the matching request method. Every request method shows a progress
 * dialog and shares the listener from createResponseListener. That listener closes the host with
 * RESULT_OK when the server returns "1". Editing goes through EditeOrderSaleDetailActivity with
 * code EDITE_ORDER.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowOrderSaleDeatilFragment extends BaseOrderSaleDetailFragment {
	private OderSaleContent orderContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so the order is already set if the base class uses it there.
		orderContent = (OderSaleContent) getArguments().getSerializable(
				"com.velvenor.managesystem.entity.EXTRA_CONTENT");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setTitle() {
		((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(
				"订单明细");
	}

	@Override
	protected void initOrderData() {
		tvCustomerCompany.setText(orderContent.getMcustomerName());
		etCustomerApartment.setText(orderContent.getMcustomerDeptName());
		etCustomerApartment.setEnabled(false);
		etMainProduct.setText(orderContent.getMoutCom());
		etMainProduct.setEnabled(false);
		tvMaterialKind.setText(orderContent.getMaterialKindName());
		tvWarehouse.setText(orderContent.getStorageName());
		tvSalePerson.setText(orderContent.getMoutappmanName());
		tvOutNotes.setText(orderContent.getMoutbillNo());
		tvRegisteredErson.setText(orderContent.getRegStaffName());
		tvRegisteredTime.setText(orderContent.getRegDate());
		// Maps each known status to a label; null or any unlisted status shows errData.
		if ("new".equals(orderContent.getMoutbillStatus())) {
			tvDataStatus.setText(R.string.draft);
		} else if ("checkPass".equals(orderContent.getMoutbillStatus())) {
			tvDataStatus.setText(R.string.hasAudited);
		} else if("outStock".equals(orderContent.getMoutbillStatus())){
			tvDataStatus.setText(R.string.already_out);
		}else if("waitCheck".equals(orderContent.getMoutbillStatus())){
			tvDataStatus.setText(R.string.checking);
		} else if("abort".equals(orderContent.getMoutbillStatus())){
			tvDataStatus.setText(R.string.stopup);
		} else {
			tvDataStatus.setText(R.string.errData);
		}
		tvHandlePrson.setText(orderContent.getMoutdealmanName());
		tvHandleTime.setText(orderContent.getMoutdealDate());
		etNotes.setText(orderContent.getRemark());
		etNotes.setEnabled(false);
		// Hides the four picker buttons so none of these values can be changed here.
		ibCustomerCompany.setVisibility(View.GONE);
		ibMaterialKind.setVisibility(View.GONE);
		ibSalePerson.setVisibility(View.GONE);
		ibWarehouse.setVisibility(View.GONE);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflated before super, so this menu's items are added first.
		inflater.inflate(R.menu.menu_order_sale, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_submit:
			// Only the staff member who registered the order may submit it. A null registering id
			// throws NullPointerException here.
			if (!orderContent.getRegStaffId().equals(
					mCurrentUser.getJobNumber())) {
				ToastUtil.show(R.string.ifstartup);
			} else if ("new".equals(orderContent.getMoutbillStatus())
					|| "abort".equals(orderContent.getMoutbillStatus())) {
				// Submit is allowed only from "new" or "abort"; otherwise the same ifstartup toast
				// is shown as for a wrong user.
				showDialog(SUBMIT_ORDER);
			}else {
				ToastUtil.show(R.string.ifstartup);
			} 
			break;
		case R.id.menu_item_alter:
			if ("new".equals(orderContent.getMoutbillStatus())
					|| "abort".equals(orderContent.getMoutbillStatus())) {
				Intent intentChangeOrder = new Intent(getActivity(),
						EditeOrderSaleDetailActivity.class);
				intentChangeOrder.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", orderContent);
				// EDITE_ORDER makes onActivityResult close this screen after a successful edit.
				startActivityForResult(intentChangeOrder, EDITE_ORDER);
			} else
				ToastUtil.show(R.string.draftOrAbort);
			break;
		case R.id.menu_item_delete:
			if ("new".equals(orderContent.getMoutbillStatus())
					|| "abort".equals(orderContent.getMoutbillStatus())) {
				showDialog(DELETE_ORDER);
			} else {
				ToastUtil.show(R.string.draftOrAbort);
			}
			break;
		case R.id.menu_item_noSubmit:
			// Withdrawal uses the same creator check but shows name_false on mismatch.
			if (!orderContent.getRegStaffId().equals(
					mCurrentUser.getJobNumber())) {
				ToastUtil.show(R.string.name_false);
			} else if ("checkPass"
					.equals(orderContent.getMoutbillStatus()) || "waitCheck"
					.equals(orderContent.getMoutbillStatus())) {
				showDialog(NO_SUBMITE_ORDER);
			} else {
				ToastUtil.show(R.string.no_restart);
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/*
	 * 作废订单
	 */
	private void abortOrder() {
		// Sets the order to "abort". Ids are sent comma-terminated: id "42" becomes "42,".
		String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/changeStatus.ht");
		HashMap<String, String> sendParam = new HashMap<String, String>();
		sendParam.put("status", "abort");
		sendParam.put("ids", orderContent.getId()+",");
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, sendParam, createResponseListener());
	}
	/*
	 * 结束流程
	 */
	private void endProcess() {
		// Ends the running workflow, identified by the order's runId rather than its id.
		String url = ApiConst.getUrl("/platform/bpm/task/endProcessForMobile.ht");
		HashMap<String, String> sendParam = new HashMap<String, String>();
		sendParam.put("runId", orderContent.getRunId());
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, sendParam, createResponseListener());
	}
	/*
	 * 开启流程
	 */
	private void startWorkflow() {
		// Starts the workflow for this order, with ifSaleOrder set to "true".
		String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/run.ht");
		HashMap<String, String> sendParam = new HashMap<String, String>();
		sendParam.put("ifSaleOrder", "true");
		sendParam.put("id", orderContent.getId());
		LogUtil.info("启动流程==="+sendParam.toString());
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, sendParam, createResponseListener());
	}
	/*
	 * 删除订单
	 */
	private void deleteOrder() {
		// Same "deleted" list format as material deletion: id "42" posts [{"id":"42"}].
		String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/saveBatch.ht");
		HashMap<String, String> sendParam = new HashMap<String, String>();
		sendParam.put("id", orderContent.getId());
		HashMap<String, String> postParam = new HashMap<String, String>();
		postParam.put("deleted", "["+new JSONObject(sendParam).toString()+"]");
		LogUtil.info("delete==="+postParam.toString());
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, postParam, createResponseListener());
	}
	/**
	 * A new listener is built for each request. An error response closes the dialog without
	 * showing a message.
	 */
	public VolleyResponse createResponseListener(){
		return new VolleyResponse() {

			@Override
			public void onVolleyError(VolleyError volleyError) {
				MyUtils.dismissProgressDialog();
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				try {
					LogUtil.info("response="+response);
					MyUtils.dismissProgressDialog();
					Gson g = new Gson();
					SuccessMessage success = g.fromJson(response,
							SuccessMessage.class);
					// A null parse result or result field shows failure. For a non-null result,
					// "0" shows failure, "1" shows success and closes the host, and other values
					// show nothing.
					if (success != null && success.getResult() != null) {
						String result = success.getResult();
						if (result.equals("0")) {
							Toast.makeText(getActivity(),
									R.string.failure_operation, Toast.LENGTH_SHORT)
									.show();
						} else if (result.equals("1")) {
							Toast.makeText(getActivity(),
									R.string.success_operation, Toast.LENGTH_SHORT)
									.show();
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}
					} else {
						Toast.makeText(getActivity(), R.string.failure_operation,
								Toast.LENGTH_SHORT).show();
					}
				} catch (JsonSyntaxException e) {
					// Malformed JSON also ends in a failure toast.
					e.printStackTrace();
					Toast.makeText(getActivity(), R.string.failure_operation,
							Toast.LENGTH_SHORT).show();
				}
			
			}
		};
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-OK result skips every branch and super.
		if (resultCode != Activity.RESULT_OK)
			return;
		// Each code is tested in its own if, and super runs after whichever branch matched.
		if (requestCode == EDITE_ORDER) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
		if(requestCode==DELETE_ORDER){
			deleteOrder();
		}
		if (requestCode == SUBMIT_ORDER) {
			startWorkflow();
		}
		// The status is checked again here. "checkPass" aborts the order, "waitCheck" ends its
		// process, and any other status sends nothing.
		if (requestCode == NO_SUBMITE_ORDER) {
			if ("checkPass".equals(orderContent.getMoutbillStatus())){
				abortOrder();
			}
			if ("waitCheck".equals(orderContent.getMoutbillStatus())){
				endProcess();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}
	/**
	 * Stores the order under the key onCreate reads.
	 */
	public static ShowOrderSaleDeatilFragment newInstance(OderSaleContent content){
		Bundle args=new Bundle();
		args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);
		ShowOrderSaleDeatilFragment fragment=new ShowOrderSaleDeatilFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
