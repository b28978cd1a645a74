/*
 * Lists the sub lines of one main purchase record. onCreate takes the main record and an origin
 * flag from mBaseParams and stores them in static fields, which every instance shares and which
 * setParams can overwrite from outside. The list is fetched by posting the main id, then shown
 * through a new adapter. Adding or tapping a line opens BuyDetailActivity, and a RESULT_OK return
 * triggers a fresh fetch.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.BuyDetailListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BuyappSubOriginal;
import com.velvenor.managesystem.entity.rBuyappMain;
import com.velvenor.managesystem.entity.rBuyappSub;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BuyDetailListFragment extends BaseListFragment
{
	/**
	 * Static, so every instance shares these, and the latest onCreate or setParams call wins.
	 */
	private static rBuyappMain mainItem;
	private static int from;
	private int REQUEST_DETAIL = 0;
	private ArrayList<rBuyappSub> subItems;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBack(true);
		mainItem = (rBuyappMain) mBaseParams.getItem();
		from = mBaseParams.getFrom();
		subItems = new ArrayList<>();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mListview.setDividerHeight(0);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The add action appears only for the statuses new and abort, the same rule
		// BuyDetailFragment uses to allow editing.
		if ("new".equalsIgnoreCase(mainItem.getBuyappStatusName()) || "abort".equalsIgnoreCase(mainItem.getBuyappStatusName()))
		{
			inflater.inflate(R.menu.menu_add, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_add:
				// the main record has not been saved yet
				if (2 == from)
				{
					ToastUtil.show("请先保存主表");
					break;
				}
				Intent intent = new Intent(getActivity(), BuyDetailActivity.class);
				intent.putExtra(BuyDetailFragment.EXTRA_MAIN, mainItem);
				startActivityForResult(intent, REQUEST_DETAIL);
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	@Override
	public String getUrl()
	{
		return "/velvenorUI/inSalesManagement/standard/matPurchaseManage/rBuyappMain/appGetListSub.ht";
	}

	@Override
	public HashMap<String, String> getparameters()
	{
		ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
		paramsNotEmpty.put("mainid", mainItem.getId());
		return paramsNotEmpty.getParams();
	}

	@Override
	public void resolveResponse(String response)
	{
		Gson gson = new Gson();
		BuyappSubOriginal subOriginal = gson.fromJson(response, BuyappSubOriginal.class);
		// A parse that yields null, or any result other than 1, keeps the current rows and shows a
		// failure toast.
		if (subOriginal == null || 1 != subOriginal.getResult())
		{
			ToastUtil.show("获取列表失败");
		} else
		{
			// Clearing first makes a refetch replace the rows instead of appending to them.
			subItems.clear();
			subItems.addAll(subOriginal.getRows());
			setListAdapter(new BuyDetailListAdapter(mActivity, subItems));
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// The click position is offset by one, so position 1 maps to subItems index 0.
		rBuyappSub item = subItems.get(position - 1);
		Intent intent = new Intent(getActivity(), BuyDetailActivity.class);
		intent.putExtra(BuyDetailFragment.EXTRA_SUB, item);
		intent.putExtra(BuyDetailFragment.EXTRA_MAIN, mainItem);
		startActivityForResult(intent, REQUEST_DETAIL);
		super.onListItemClick(l, v, position, id);
	}

	public static void setParams(rBuyappMain main, int flag)
	{
		mainItem = main;
		from = flag;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Only a RESULT_OK return (a detail save or delete that succeeded) reloads the list.
		if (resultCode == Activity.RESULT_OK)
		{
			volleyPost();
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
