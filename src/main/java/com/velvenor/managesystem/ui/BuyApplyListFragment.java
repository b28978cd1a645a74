/*
 * Shows the purchase application list, filtered by a date range, project, material kind and
 * purchase purpose kept in the fragment's fields. getUrl and getparameters describe the list
 * request, and resolveResponse parses the reply and rebuilds the adapter. The add item and a row
 * tap both open BuyApplyPagerActivity; the search item opens BuyApplyQueryActivity with the
 * current filters. onActivityResult copies any returned filters back and then reloads with
 * volleyPost.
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
import com.velvenor.managesystem.adapter.BuyApplyListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BuyappMainOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.rBuyappMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * BuyApplyListFragment类
 */
public class BuyApplyListFragment extends BaseListFragment
{
	private ArrayList<rBuyappMain> buyappList;
	private String beginDate;
	private String endDate;
	private String projectId;
	private String projectName;
	private String buyPurposeCode;
	private String buyPurposeName;
	private String materialKindCode;
	private String materialKindName;
	/**
	 * The request codes let onActivityResult tell a reply from the query screen (0) from one from
	 * the pager screen (1); the pager uses code 1 for both adding and opening a row.
	 */
	private int queryRequestCode = 0;
	private int addRequestCode = 1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom("采购申请列表");
		buyappList = new ArrayList<>();
		// The default window runs from the date given by getDateBefore(1) up to today, both as
		// yyyy-MM-dd text.
		beginDate = MyDateUtil.formatDate(MyDateUtil.getDateBefore(1), "yyyy-MM-dd");
		endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
		// Purpose starts as an empty code labelled 全部, while project and material kind start null.
		buyPurposeCode = "";
		buyPurposeName = "全部";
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
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_add_search, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.menu_item_add:
		{
			// setFrom(2) goes with a freshly built record, whereas onListItemClick passes 1
			// together with an existing row.
			mBaseParams.setFrom(2);
			rBuyappMain item2 = new rBuyappMain();
			// The new record gets a random UUID as its id and the status name new.
			item2.setId(UUID.randomUUID().toString());
			item2.setBuyappStatusName("new");
			mBaseParams.setItem(item2);
			BuyApplyPagerActivity.newInstance(this, BuyApplyPagerActivity.class, mBaseParams, addRequestCode);
			break;
		}
		case R.id.menu_item_querys:
		{
			// Filters travel in numbered slots: 1 is the begin date, 2 the end date, 3 the
			// project, 4 the material kind and 5 the purpose. BuyApplyQueryFragment reads and
			// writes the same slots.
			ExtraValueContent content = new ExtraValueContent();
			content.setExtName1(beginDate);
			content.setExtName2(endDate);
			content.setExtCode3(projectId);
			content.setExtName3(projectName);
			content.setExtCode4(materialKindCode);
			content.setExtName4(materialKindName);
			content.setExtName5(buyPurposeName);
			content.setExtCode5(buyPurposeCode);
			Intent intent = new Intent(getActivity(), BuyApplyQueryActivity.class);
			// This key must match the one that BuyApplyQueryActivity and BuyApplyQueryFragment
			// read and return.
			intent.putExtra("com.velvenor.managesystem.ui.BuyApplyQueryFragment.EXTRA_CONTENT", content);
			startActivityForResult(intent, queryRequestCode);
			break;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public String getUrl()
	{
		return "/velvenorUI/inSalesManagement/standard/matPurchaseManage/rBuyappMain/appGetList.ht";
	}

	@Override
	public HashMap<String, String> getparameters()
	{
		// The project and purpose display names are not sent as parameters, but materialKindName
		// is.
		ParamsNotEmpty mParamsNotEmpty = new ParamsNotEmpty();
		mParamsNotEmpty.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
		mParamsNotEmpty.put("beginbuyappDate", beginDate);
		mParamsNotEmpty.put("endbuyappDate", endDate);
		mParamsNotEmpty.put("projectId", projectId);
		mParamsNotEmpty.put("materialKindCode", materialKindCode);
		mParamsNotEmpty.put("materialKindName", materialKindName);
		mParamsNotEmpty.put("buyPurposeCode", buyPurposeCode);
		return mParamsNotEmpty.getParams();
	}

	@Override
	public void resolveResponse(String response)
	{
		BuyappMainOriginal mBuyappMainOriginal = new Gson().fromJson(response, BuyappMainOriginal.class);
		// Only a parsed reply whose result equals 1 replaces the rows. A null parse or any other
		// result keeps the old rows and shows a toast.
		if (mBuyappMainOriginal != null && 1 == mBuyappMainOriginal.getResult())
		{
			buyappList.clear();
			buyappList.addAll(mBuyappMainOriginal.getRows());
			setListAdapter(new BuyApplyListAdapter(mActivity, buyappList));
		} else
		{
			ToastUtil.show("获取列表失败");
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// Positions are offset by one, so tapping position 1 opens buyappList index 0.
		rBuyappMain item = buyappList.get(position - 1);
		mBaseParams.setFrom(1);
		mBaseParams.setItem(item);
		BuyApplyPagerActivity.newInstance(this, BuyApplyPagerActivity.class, mBaseParams, addRequestCode);
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// A cancelled screen changes nothing and triggers no reload.
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}
		// Only the query screen returns filters; a successful pager result skips this block and
		// just reloads.
		if (requestCode == queryRequestCode)
		{
			ExtraValueContent relationList = (ExtraValueContent) intent.getSerializableExtra("com.velvenor.managesystem.ui.BuyApplyQueryFragment.EXTRA_CONTENT");
			beginDate = relationList.getExtName1();
			endDate = relationList.getExtName2();
			projectId = relationList.getExtCode3();
			projectName = relationList.getExtName3();
			materialKindCode = relationList.getExtCode4();
			materialKindName = relationList.getExtName4();
			buyPurposeCode = relationList.getExtCode5();
			buyPurposeName = relationList.getExtName5();
		}
		// Every OK result reloads with the current filters, including when the pager screen
		// returns.
		volleyPost();
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
