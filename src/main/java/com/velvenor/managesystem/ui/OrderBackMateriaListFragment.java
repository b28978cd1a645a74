package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.RInappSub;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Shows the material lines (RInappSub) of one return bill as a table and opens each line's detail
 * screen. initData reads the bill and its type from mBaseParams into static fields, so all
 * instances share the latest values. The list request sends the bill id as mainid. resolveResponse
 * refills subList and builds the table adapter once over that same list, notifying it on later
 * loads. A RESULT_OK reply from a line's detail screen triggers volleyPost again to reload the
 * lines.
 */
public class OrderBackMateriaListFragment extends BaseListFragment {

	private ArrayList<RInappSub> subList;
	private static RInappMain inappMain;
	private static int billType;
	private BaseTableListAdapter adapter;
	
	@Override
	public void initData(){
		super.initData();
		setBack(true);
		// Both values are static, so opening another instance overwrites what earlier instances
		// read in getparameters and onListItemClick.
		inappMain = (RInappMain) mBaseParams.getItem();
		billType = mBaseParams.getType();
		if(2 == billType)
		{
			// For type 2 the host activity's result is set to OK at once, so whoever started it
			// with a request code gets RESULT_OK however this screen is left.
			getActivity().setResult(Activity.RESULT_OK);
		}
		subList = new ArrayList<>();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/inSalesManagement/standard/inBillManage/rInappSub/getList_App.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("mainid", inappMain.getId());
		return params.getParams();
	}

	@Override
	public void resolveResponse(String serverData) {
		Gson gson = new Gson();
		Type objectType = new TypeToken<BaseOriginal<RInappSub>>() {
		}.getType();
		BaseOriginal<RInappSub> baseOriginal = gson.fromJson(serverData, objectType);
		if (1 == baseOriginal.getResult() && baseOriginal.getRows() != null) {
			subList.clear();
			subList.addAll(baseOriginal.getRows());
			// Column titles mapped to the RInappSub fields they show
			LinkedHashMap<String, String> hm = new LinkedHashMap<>();
			hm.put("物料名称", "materialName");
			hm.put("退货数量", "inappNumber");
			hm.put("单位 ", "munit");
			// The adapter keeps a reference to subList, and subList is only cleared and refilled,
			// never replaced. Reusing the adapter and calling notifyDataSetChanged therefore shows
			// the new rows.
			if(adapter == null)
			{
				adapter = new BaseTableListAdapter(getActivity(), subList, hm, new RInappSub());
			}
			setListAdapter(adapter);
			((BaseTableListAdapter) getListAdapter()).notifyDataSetChanged();
		} else {
			ToastUtil.show("获取列表失败");
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// As in the bill list, list position 1 maps to subList.get(0).
		RInappSub sub = subList.get(position - 1);
		Intent i = new Intent(getActivity(), OrderBackMaterieDetailActivity.class);
		// The detail activity reads these two extras back under the same keys to build its
		// fragment.
		i.putExtra(OrderBackMaterieDetailFragment.EXTRA_INAPP_MAIN, inappMain);
		i.putExtra(OrderBackMaterieDetailFragment.EXTRA_INAPP_SUB, sub);
		startActivityForResult(i, 1);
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
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
