/*
 * Shows one material line of a sales outbound order for editing and posts the edited line back to
 * the server. newInstance stores the material item and its order in the fragment arguments.
 * onCreate copies ids and kind values from them into base-class fields, and initMaterialData fills
 * the views. The confirm item checks and normalises the quantity and price and then calls
 * showDialog(3). When onActivityResult later sees request code 3 with RESULT_OK, saveMaterie sends
 * the current view text as a one-element JSON array and finishes the host activity with RESULT_OK
 * on success.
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
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseMaterielDetailFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EditMaterieDetailFragment extends BaseMaterielDetailFragment{
	private MaterieListOriginal.MaterieListContent materieContent;
	private OderSaleContent orderContent;
	private SimpleDateFormat dateFormat;
	
	public EditMaterieDetailFragment() {
		// Date-only pattern used to format the regDate value that saveMaterie sends.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The material item must be present, because the kindId line below dereferences it. The
		// order may be absent, in which case customerId, storageId and mainMaterialCode fall back
		// to the empty string.
		materieContent = (MaterieListOriginal.MaterieListContent) getArguments().getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT");
		orderContent = (OderSaleContent) getArguments().getSerializable("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT");
		customerId = orderContent != null ? orderContent.getMcustomerId() : "";
		storageId = orderContent != null ? orderContent.getStorageId() : "";
		mainMaterialCode = orderContent != null ? orderContent.getMaterialKindCode() : "";
		kindId = materieContent.getMaterialKindCode();
		kindName = materieContent.getMaterialKindName();
		// The base-class fields are assigned before super.onCreate, so they already hold these
		// values while the base onCreate runs.
		super.onCreate(savedInstanceState);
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
			// An empty quantity shows a hint and stops here, so no dialog opens and nothing is
			// saved.
			if (TextUtils.isEmpty(etNumber.getText())) {
				ToastUtil.show(R.string.complete_hint);
				break;
			}
			// Text that fails to parse leaves the value at 0.00 because the exception is
			// swallowed. For example, a quantity of "abc" is written back as the formatted form of
			// 0.
			double dNumber = 0.00;
			double dUnitPrice = 0.00;
			try {
				dNumber = Double.parseDouble(etNumber.getText().toString());
			} catch (NumberFormatException e) {
			}
			try {
				dUnitPrice = Double.parseDouble(tvUnitPrice.getText().toString());
			} catch (NumberFormatException e) {
			}
			// cap both values at 100,000,000
			dNumber = dNumber > 1E08 ? 1E08 : dNumber;
			dUnitPrice = dUnitPrice > 1E08 ? 1E08 : dUnitPrice;
			// The capped values are written back into the views, and saveMaterie reads its numbers
			// from those views. An entry of 250000000 is therefore sent as the formatted form of
			// 1E08.
			etNumber.setText(NumberUtil.formatNumber(dNumber));
			tvUnitPrice.setText(NumberUtil.formatNumber(dUnitPrice));
			showDialog(3);
			break;
		}
		// Both handled items, and any other item, still fall through to the superclass handler.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Builds a flat map of string fields for the edited line from the current view text, the
	 * logged-in user and the parent order. It dereferences orderContent, so the order argument
	 * must be present by this point.
	 */
	private void saveMaterie() {
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/saveBatch2.ht");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", materieContent.getId());
		params.put("memberCode", mCurrentUser.getMemberCode());
		params.put("regStaffId", mCurrentUser.getJobNumber());
		params.put("regStaffName", mCurrentUser.getRealName());
		params.put("regDate", dateFormat.format(new Date()));
		params.put("sStoragePlaceId", orderContent.getStorageId());
		params.put("sStoragePlaceName", orderContent.getStorageName());
		params.put("mainId", orderContent.getId());
		// These four fixed values (ifReturnAll, discountRate, mouttaxRate, conversionRelationship)
		// are sent on every save, whatever the user entered.
		params.put("ifReturnAll", "F");
		params.put("discountRate", "100");
		params.put("mouttaxRate", "0");
		params.put("materialKindCode", kindId);
		params.put("materialKindName", kindName);
		params.put("materialName", tvMaterielName.getText().toString());
		params.put("materialCode", tvMaterielCode.getText().toString());
		params.put("materialSelfcode", tvMaterielSelfCode.getText().toString());
		params.put("mtype", tvMaterielType.getText().toString());
		params.put("munit", tvBaseApartment.getText().toString());
		params.put("moutPrice", tvUnitPrice.getText().toString());
		// Both the out number and the application number take the same quantity text.
		params.put("moutNumber", etNumber.getText().toString());
		params.put("outappNumber", etNumber.getText().toString());
		params.put("remark", etNotes.getText().toString());
		params.put("conversionRelationship", "1");
		// An empty total is sent as "0" rather than as an empty string.
		if(TextUtils.isEmpty(etallPrice.getText().toString())){
			params.put("moutsumPrice", "0");
		} else {
			params.put("moutsumPrice", etallPrice.getText().toString());
		}
		HashMap<String, String> mParams = new HashMap<String, String>();
		// The fields become one JSON object wrapped in brackets, so the server receives a
		// one-element array string such as [{"id":...}] under the single key updated.
		mParams.put("updated", "[" + new JSONObject(params).toString() + "]");
		LogUtil.info("修改物料params===" + mParams.toString());
		// Both the response and error callbacks dismiss this loading dialog. In the response
		// callback the dismissal comes before parsing, so it also runs when the body is malformed.
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, mParams, new VolleyResponse() {
			
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				try {
					LogUtil.info("response=" + response);
					MyUtils.dismissDialogLoading();
					Gson gson = new Gson();
					SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
					// A result of "1" means success. A result of "0", or a missing message or
					// result, shows the failure toast. Any other result value shows no toast.
					if (message != null && message.getResult() != null) {
						String result = message.getResult();
						if (result.equals("0")) {
							Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
						} else if (result.equals("1")) {
							Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
							// The kind fields are cleared after the activity is told to finish.
							kindId = "";
							kindName = "";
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
	protected void setTitle() {
		setTitleCustom(R.string.materiel_detail);
	}

	@Override
	protected void initMaterialData() {
		// Double.valueOf throws NumberFormatException on non-numeric price, quantity or total
		// strings, and NullPointerException on null ones.
		tvMaterielCategory.setText(materieContent.getMaterialKindName());
		tvMaterielName.setText(materieContent.getMaterialName());
		tvMaterielCode.setText(materieContent.getMaterialCode());
		tvMaterielSelfCode.setText(materieContent.getMaterialSelfCode());
		tvMaterielType.setText(materieContent.getMtype());
		tvBaseApartment.setText(materieContent.getMunit());
		tvUnitPrice.setText(NumberUtil.formatNumber(Double.valueOf(materieContent.getMoutPrice())));
		etNumber.setText(NumberUtil.formatNumber(Double.valueOf(materieContent.getMoutNumber())));
		etallPrice.setText(NumberUtil.formatNumber(Double.valueOf(materieContent.getMoutsumPrice())));
		etNotes.setText(materieContent.getRemark());
		kindId = materieContent.getMaterialKindCode();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results reach the save or the superclass. Request code 3 is the code
		// passed to showDialog by the confirm item.
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
			case 3 :
				saveMaterie();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Packs both entities as Serializable arguments under the keys that onCreate reads back.
	 */
	public static EditMaterieDetailFragment newInstance(MaterieListOriginal.MaterieListContent content, OderSaleContent oderSaleContent){
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", content);
		args.putSerializable("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", oderSaleContent);
		EditMaterieDetailFragment fragment = new EditMaterieDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
