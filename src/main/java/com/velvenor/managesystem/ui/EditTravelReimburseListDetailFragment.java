/*
 * Adds editing and saving to the travel reimbursement detail screen it extends, for one existing
 * travel entry. newInstance stores the entry in the arguments, and onCreate reads it back after
 * the base class has set up. initViews copies every entry field into its view. The confirm item
 * rejects a fully empty form and checks the travel time order, then saveTravelReimburse writes the
 * view text back into the entry and posts it with the user's job number and the parent id. A
 * success result finishes the host activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class EditTravelReimburseListDetailFragment extends TravelReimburseListDetailFragment{
	private TravelListContent travelListContent;
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be a BaseVolleyActivity, and mActivity is what
		// saveTravelReimburse posts through.
		mActivity = (BaseVolleyActivity) getActivity();
		travelListContent = (TravelListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
	}

	@Override
	protected void initViews() {
		startDateView.setTextContent(travelListContent.getLEAVE_TIME());
		startPlaceView.setTextContent(travelListContent.getLEAVE_PLACE());
		endDateView.setTextContent(travelListContent.getARRIVE_TIME());
		endPlaceView.setTextContent(travelListContent.getARRIVE_PLACE());
		trafficToolView.setTextContent(travelListContent.getTRAFTOOL());
		trafficCostView.setTextContent(travelListContent.getTRAFTOOL_COST());
		totalStandardView.setTextContent(travelListContent.getTRAVEL_OFFSET());
		standardView.setTextContent(travelListContent.getGRANT_STANDARD());
		cityCostView.setTextContent(travelListContent.getCITY_TRAFIC_FEE());
		travelDaysView.setTextContent(travelListContent.getTOFFSET_DAYS());
		nonPurchaseCostView.setTextContent(travelListContent.getTOOL_OFFSET());
		liveCostView.setTextContent(travelListContent.getHOTEL_FEE());
		otherCostView.setTextContent(travelListContent.getOTHER_FEE());
		invoicePagesView.setTextContent(travelListContent.getTCOST_BILLNUM());
		// The bill subtotal view is set with setText, not setTextContent, and saveTravelReimburse
		// reads it back the same way.
		billFeeView.setText(travelListContent.getCOST_SUBTOTAL());
		certificateNoView.setTextContent(travelListContent.getTICKETS_NUM());
		noteView.setTextContent(travelListContent.getNOTE());
		totalCostView.setTextContent(travelListContent.getSUM_BILL_FEE());
		investigateContentView.setTextContent(travelListContent.getINVESTIGATE_CONTENT());
		// customerId and customerName are loaded with the traffic tool id and name.
		// saveTravelReimburse checks customerId to decide whether to write the traffic tool back.
		customerId = travelListContent.getTRAFTOOLID();
		customerName = travelListContent.getTRAFTOOL();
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
			// A form with nothing filled in shows a toast and returns true without reaching the
			// superclass handler.
			if (isAllEmpty()) {
				Toast.makeText(getActivity(), R.string.nothing, Toast.LENGTH_SHORT).show();
				return true;
			}
			// The time order is checked only when both times are filled in; otherwise the entry is
			// saved directly.
			if (!TextUtils.isEmpty(startDateView.getTextContent()) && !TextUtils.isEmpty(endDateView.getTextContent())) {
				String startTime = startDateView.getTextContent();
				String endTime = endDateView.getTextContent();
				Date startDate = MyDateUtil.parseDate(startTime, "yyyy-MM-dd HH:mm");
				Date endDate = MyDateUtil.parseDate(endTime, "yyyy-MM-dd HH:mm");
				// The start must be strictly before the end. Equal times are rejected, and so is a
				// start or end that fails to parse as yyyy-MM-dd HH:mm.
				boolean isFinish = startDate != null && endDate != null && startDate.before(endDate);
				if (!isFinish) {
					ToastUtil.show(R.string.reachTimeBeforeStartTime);
				} else {
					saveTravelReimburse();
				}
			}else {
				saveTravelReimburse();
			}
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void saveTravelReimburse() {
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileSaveExtends.ht");
		HashMap<String, String> params = new HashMap<String, String>();

		travelListContent.setLEAVE_TIME(startDateView.getTextContent());
		travelListContent.setLEAVE_PLACE(startPlaceView.getTextContent());
		travelListContent.setARRIVE_TIME(endDateView.getTextContent());
		travelListContent.setARRIVE_PLACE(endPlaceView.getTextContent());
		// The traffic tool name and id are overwritten only when customerId is non-empty;
		// otherwise the entry keeps the values it was loaded with.
		if (!TextUtils.isEmpty(customerId)) {
			travelListContent.setTRAFTOOL(trafficToolView.getTextContent());
			travelListContent.setTRAFTOOLID(customerId);
		}
		travelListContent.setTRAFTOOL_COST(trafficCostView.getTextContent());
		travelListContent.setTRAVEL_OFFSET(totalStandardView.getTextContent());
		travelListContent.setGRANT_STANDARD(standardView.getTextContent());
		travelListContent.setCITY_TRAFIC_FEE(cityCostView.getTextContent());
		travelListContent.setTOFFSET_DAYS(travelDaysView.getTextContent());
		travelListContent.setTOOL_OFFSET(nonPurchaseCostView.getTextContent());
		travelListContent.setHOTEL_FEE(liveCostView.getTextContent());
		travelListContent.setOTHER_FEE(otherCostView.getTextContent());
		travelListContent.setTCOST_BILLNUM(invoicePagesView.getTextContent());
		travelListContent.setCOST_SUBTOTAL(billFeeView.getText().toString());
		travelListContent.setTICKETS_NUM(certificateNoView.getTextContent());
		travelListContent.setNOTE(noteView.getTextContent());
		travelListContent.setSUM_BILL_FEE(totalCostView.getTextContent());

		Gson gson = new Gson();
		// The whole entry travels as one JSON string, with the job number and the parent id sent
		// as separate fields.
		params.put("json", gson.toJson(travelListContent));
		params.put("regJobNo", mCurrentUser.getJobNumber());
		params.put("mainId", travelListContent.getMAINID());
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, params, new VolleyResponse() {

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissDialogLoading();
				Gson gson = new Gson();
				// The body is parsed as a JSON array and only its first element is used. An empty
				// array throws ArrayIndexOutOfBoundsException, and this callback catches no parse
				// exception.
				SuccessMessage message = gson.fromJson(response, SuccessMessage[].class)[0];

				// A result of "1" means success and "0" means failure. A missing message or result
				// is treated as failure, and any other value shows no toast.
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
		// Every RESULT_OK result goes to the superclass. Other results are dropped without
		// reaching it.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			default :
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}
	
	/**
	 * Stores the entry under the argument key that onCreate reads.
	 */
	public static EditTravelReimburseListDetailFragment newInstance(TravelListContent travelListContent){
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", travelListContent);
		EditTravelReimburseListDetailFragment fragment = new EditTravelReimburseListDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
