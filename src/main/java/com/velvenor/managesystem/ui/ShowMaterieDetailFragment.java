/*
 * Shows one material line of a sales order read-only and lets the user delete or edit it.
 * newInstance stores the material and the order in the arguments, and onCreate reads them.
 * initMaterialData fills and locks the inherited views. Delete and alter depend on the order's
 * status, not the material's, and are allowed only for "new" or "abort". Delete goes through
 * showDialog(2), and an OK result with code 2 triggers deleteMaterie. Alter opens
 * EditMaterieDetailActivity with code 1. Either success closes the host with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowMaterieDetailFragment extends BaseMaterielDetailFragment {
	private MaterieListOriginal.MaterieListContent materielContent;
	private OderSaleContent orderContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fields are set before super.onCreate, so they are already in place if the base class
		// reads them there.
		materielContent=(MaterieListOriginal.MaterieListContent) getArguments()
				.getSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT");
			orderContent=(OderSaleContent) getArguments().getSerializable(
				"com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT");
		// A missing material argument throws NullPointerException here.
		LogUtil.info("deleted=="+materielContent.getId());
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflated before super, so this menu's items are added before any the base class adds.
		inflater.inflate(R.menu.menu_delete_edit, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home simply closes the host activity rather than navigating up.
			getActivity().finish();
			break;
		case R.id.menu_item_delete:
			// A null order status matches neither literal and falls to the toast.
			if ("new".equals(orderContent.getMoutbillStatus())||"abort".equals(orderContent.getMoutbillStatus())) {
				// Code 2 is the one onActivityResult routes to deleteMaterie.
				showDialog(2);
			}else 
				ToastUtil.show(R.string.draftOrAbort);
			break;
		case R.id.menu_item_alter:
			if ("new".equals(orderContent.getMoutbillStatus())||"abort".equals(orderContent.getMoutbillStatus())) {
				Intent intentChangeMaterie = new Intent(getActivity(),
						EditMaterieDetailActivity.class);
				intentChangeMaterie.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT", materielContent);
				intentChangeMaterie.putExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", orderContent);
				// Code 1 closes this screen once the edit reports RESULT_OK.
				startActivityForResult(intentChangeMaterie, 1);
			}else 
				ToastUtil.show(R.string.draftOrAbort);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/*
	 * 删除物资
	 */
	private void deleteMaterie() {
		// Deletion is sent to a batch-save endpoint as a "deleted" list. For id "42" the posted
		// value is [{"id":"42"}].
		String url = ApiConst.getUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/saveBatch2.ht");
		HashMap<String, String> sendParam = new HashMap<String, String>();
		sendParam.put("id", materielContent.getId());
		HashMap<String, String> postParam = new HashMap<String, String>();
		postParam.put("deleted", "["+new JSONObject(sendParam).toString()+"]");
		LogUtil.info("deleted"+sendParam.toString());
		MyUtils.showProgressDialog(getActivity());
		mActivity.volleyPost(url, postParam, new VolleyResponse() {

			@Override
			public void onVolleyError(VolleyError volleyError) {
			}
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				try {
					LogUtil.info("response="+response);
					// The dialog is dismissed before parsing, so it closes even when parsing
					// fails.
					MyUtils.dismissProgressDialog();
					Gson g = new Gson();
					SuccessMessage success = g.fromJson(response,
							SuccessMessage.class);
					if (success != null && success.getResult() != null) {
						String result = success.getResult();
						// "0" shows failure and "1" shows success and closes the host. Any other
						// value shows nothing.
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
					e.printStackTrace();
				}
			}
		});
	}

	/*
	 * 设置自定义标题栏
	 */
	@Override
	protected void setTitle() {
		setTitleCustom(R.string.materiel_detail);
	}

	/*
	 * 初始化所有数据
	 */
	@Override
	protected void initMaterialData() {
		// Price, quantity and total are stored as strings. Double.valueOf throws
		// NumberFormatException on non-numeric text and NullPointerException on null.
		tvMaterielCategory.setText(materielContent.getMaterialKindName());
		tvMaterielName.setText(materielContent.getMaterialName());
		tvMaterielCode.setText(materielContent.getMaterialCode());
		tvMaterielSelfCode.setText(materielContent.getMaterialSelfCode());
		LogUtil.info("MaterialSelfcode=="+materielContent.getMaterialSelfCode());
		tvMaterielType.setText(materielContent.getMtype());
		tvBaseApartment.setText(materielContent.getMunit());
		tvUnitPrice.setText(NumberUtil.format
				(Double.valueOf(materielContent.getMoutPrice())));
		etNumber.setText(NumberUtil.format
				(Double.valueOf(materielContent.getMoutNumber())));
		etallPrice.setText(NumberUtil.format
				(Double.valueOf(materielContent.getMoutsumPrice())));
		etNotes.setText(materielContent.getRemark());
		// Disables the editable fields and hides the two picker buttons, so the screen cannot
		// change the item.
		etNumber.setEnabled(false);
		etNotes.setEnabled(false);
		tvUnitPrice.setEnabled(false);
		ibMaterielName.setVisibility(View.GONE);
		ibMaterielCategory.setVisibility(View.GONE);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-OK result skips everything, including super.
		if (resultCode != Activity.RESULT_OK)
			return;
		// Codes 1 and 2 are checked separately, and super still runs afterwards.
		if (requestCode == 1) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
		if (requestCode==2){
			deleteMaterie();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	public static ShowMaterieDetailFragment newInstance(MaterieListOriginal.MaterieListContent mlc,
			OderSaleContent content) {
		Bundle args=new Bundle();
		args.putSerializable("com.velvenor.managesystem.entity.EXTRA_CONTENT", mlc);
		args.putSerializable("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT", content);
		ShowMaterieDetailFragment fragment=new ShowMaterieDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
