package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.OrderBackAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Lists the return bills (RInappMain) that belong to the rOutappMain carried in mBaseParams. It
 * can also create a new return bill, either from the add menu item or on its own when the first
 * load comes back empty. getUrl and getparameters supply the list request, and resolveResponse
 * fills orderList from the reply. Both a tapped row and a newly created bill open
 * OrderBackDetailActivity with request code 1. A RESULT_OK reply to that request triggers
 * volleyPost again to reload the list.
 */
public class OrderBackListFragment extends BaseListFragment {

	private rOutappMain outappMain;
	private ArrayList<RInappMain> orderList;
	/**
	 * True until the first successful list parse. A failed parse leaves it true, so the
	 * auto-create check still runs on the next successful load.
	 */
	private boolean firstLoad;
	/**
	 * Used for both detail launches. onActivityResult matches it with a literal case 1 on its own
	 * parameter of the same name, so changing this value means changing that case too.
	 */
	private int requestCode = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom("退库单");
	}	
	
	@Override
	public void initData()
	{
		super.initData();
		// Every request below reads its outappMainId from this item, so mBaseParams must carry an
		// rOutappMain.
		outappMain = (rOutappMain) mBaseParams.getItem();
		orderList = new ArrayList<>();
		firstLoad = true;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_add, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.menu_item_add:
			addReturnInbill();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void addReturnInbill()
	{
		String url = ApiConst.getUrl(" /velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/addReturnInbill_App.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		// Creates a bill tied to the current outapp main; the reply is expected to hold the new
		// RInappMain in its data field.
		params.put("outappMainId", outappMain.getId());
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, params.getParams(),
				new VolleyResponse() {

					@Override
					public void onVolleyResponse(String response) throws JSONException
					{
						MyUtils.dismissDialog();
						Gson gson = new Gson();
						Type objectType = new TypeToken<BaseOriginal<RInappMain>>() {}.getType();
						BaseOriginal<RInappMain> baseOriginal = (BaseOriginal<RInappMain>) gson.fromJson(response, objectType);
						// A result of 1 with non-null data counts as success. Any other reply
						// shows the server message in a confirm dialog instead.
						if(1 == baseOriginal.getResult() && baseOriginal.getData() != null)
						{
							ToastUtil.show(baseOriginal.getMessage());
							RInappMain inappMain = baseOriginal.getData();
							// Type 2 marks a freshly created bill, whereas a tapped row uses type
							// 1.
							OrderBackDetailActivity.newInstance(OrderBackListFragment.this, OrderBackDetailActivity.class, new BaseParams().setItem(inappMain).setType(2), requestCode);
						}else
						{
							showDialog(BaseConfirmDialogFragment.newInstance(baseOriginal.getMessage()), 0);
						}
					}

					@Override
					public void onVolleyError(VolleyError volleyError) {
						// On a network error the loading dialog is closed and nothing else is
						// shown.
						MyUtils.dismissDialog();
					}
				});
	}
	
	@Override
	public String getUrl() {
		return "/velvenorUI/inSalesManagement/standard/inBillManage/rInappMain/getInListByOutappId_App.ht";
	}
	
	@Override
	public HashMap<String, String> getparameters() {
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("outappMainId", outappMain.getId());
		return params.getParams();
	}
	
	@Override
	public void resolveResponse(String serverData) {
		Gson gson = new Gson();
		Type objectType = new TypeToken<BaseOriginal<RInappMain>>() {}.getType();
		BaseOriginal<RInappMain> baseOriginal = gson.fromJson(
				serverData, objectType);
		if(1 == baseOriginal.getResult() && baseOriginal.getRows() != null)
		{
			// The list is refilled in place, and a new adapter is then set over it on every
			// successful load.
			orderList.clear();
			orderList.addAll(baseOriginal.getRows());
			// With no return bill on the first load, create one right away
			if(firstLoad && orderList.size() == 0)
			{
				addReturnInbill();
			}
			setListAdapter(new OrderBackAdapter(mActivity, orderList));
			// Cleared only after the empty check, so later reloads that return no rows do not
			// create another bill.
			firstLoad = false;
		}else
		{
			ToastUtil.show("获取列表失败");
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position,long id)
	{
		// The list position is shifted down by one, so position 1 maps to orderList.get(0).
		RInappMain inappMain = orderList.get(position - 1);
		OrderBackDetailActivity.newInstance(this, OrderBackDetailActivity.class, new BaseParams().setItem(inappMain).setType(1), requestCode);
		super.onListItemClick(l, v, position, id);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case 1:
				volleyPost();
				break;
			}
			// The base class sees the result only when it was RESULT_OK.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
