/*
 * Shows a paged, pull-to-refresh list of contract payment records fetched from the server, and
 * lets the user filter, open or count them. The base list fragment builds each request from getUrl
 * and getparameters and passes the response body to resolveResponse, which feeds bindList. Every
 * request reads the shared page and queryCondition fields. Pulling down resets page to 1 and
 * replaces the rows, while pulling up increments page and appends rows. The search screen returns
 * a new queryCondition through onActivityResult, which reloads from page 1.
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
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.adapter.ShouldPayListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ShouldGathPayList;
import com.velvenor.managesystem.entity.ShouldGathPayList.GatheringDetail;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShouldPayListFragment extends BaseListFragment {
	private int page =1;
	/**
	 * Filter sent with every request and handed to the search and count screens; it is replaced as
	 * a whole when the search screen returns.
	 */
	private ShouldGgatherPay queryCondition = new ShouldGgatherPay();
	private ShouldPayListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		MyDateUtil.getDateByOffset(6);
		// The list starts with no date range, party or contract code filter, and with all three
		// payment-status flags set to "T".
		queryCondition.setStratTime("");
		queryCondition.setEndTime("");
        queryCondition.setPartId("");
        queryCondition.setPartName("");
        queryCondition.setPartPay("T");
        queryCondition.setNotPay("T");
        queryCondition.setHaspay("T");
        queryCondition.setContractCode("");
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// BOTH lets the user pull from the top to reload and from the bottom to load the next
		// page; onRefresh tells the two apart.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListview.setDividerHeight(0);
	}
	
	@Override
	public String getUrl(){
		return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/queryContractOrderForMobile.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		CurrentUser user = CurrentUser.newInstance(getActivity());
		paramsMap.put("memberCode", user.getMemberCode());
		// Page size is fixed at 20, so page 3 asks for the third block of 20 rows.
		paramsMap.put("page",page+"");
		paramsMap.put("rows", "20");
		paramsMap.put("flag","out");
		paramsMap.put("begincontractSignDate", queryCondition.getStratTime());
		paramsMap.put("endcontractSignDate", queryCondition.getEndTime());
		paramsMap.put("partName",queryCondition.getPartName());
		paramsMap.put("jsbf",queryCondition.getPartPay());
		paramsMap.put("wjs",queryCondition.getNotPay());
		paramsMap.put("yjs",queryCondition.getHaspay());
		paramsMap.put("contractCode",queryCondition.getContractCode());
		return paramsMap;
	}

	@Override
	public void resolveResponse(String response) {
		Gson g = new Gson();
		ShouldGathPayList json = g.fromJson(response,ShouldGathPayList.class);
		List<GatheringDetail> shouldPayDetails = json.getRows();
		// A response without a rows field leaves null here; bindList turns that into an empty
		// list.
		bindList(shouldPayDetails);
	}
	
	/**
	 * The first response builds the adapter with its rows. Later responses replace the rows when
	 * page is 1 and otherwise append them, so page must be set before volleyPost is called.
	 */
	private void bindList(List<GatheringDetail> shouldPayDetails){
		if (shouldPayDetails == null) {
			shouldPayDetails = new ArrayList<GatheringDetail>();
		}
		if(adapter == null){
			adapter = new ShouldPayListAdapter(getActivity(),shouldPayDetails);
			setListAdapter(adapter);
		}else {
			if(page ==1){
				adapter.clear();
			}
			adapter.addAll(shouldPayDetails);	
			((ShouldPayListAdapter)getListAdapter()).notifyDataSetChanged();
		}
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The list reports positions one higher than the adapter, so tapping the first record
		// gives position 1 and reads adapter item 0.
		GatheringDetail shouldPayDetail = adapter.getItem(position-1);
		Intent intent = new Intent(getActivity(),ShouldGatherPayDetailActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_GATHER_VALUE", shouldPayDetail);
		intent.putExtra("com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_TYPE", "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_PAY");
		startActivity(intent);
		super.onListItemClick(l, v, position, id);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_query_contract, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				if(NavUtils.getParentActivityName(getActivity()) != null){
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;
			case R.id.menu_item_query:
				Intent intent = new Intent(getActivity(), ShouldGatherPaySearchActivity.class);
				intent.putExtra("com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_TYPE", "com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_PAY");
				if(queryCondition != null){
					intent.putExtra("com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_VALUE",queryCondition);
				}
				// Request code 0 is the one onActivityResult checks to pick up the new filter.
				startActivityForResult(intent, 0);
		
				break;
			case R.id.menu_item_contract:
				Intent intentCount = new Intent(getActivity(),ShouldPayCountListActivity.class);
				intentCount.putExtra("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_TYPE", "com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_PAY");
				intentCount.putExtra("com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_GATHER_VALUE", queryCondition);
				startActivity(intentCount);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == 0 && data != null){
				// The search screen returns the whole filter object, which replaces the defaults
				// set in onCreate.
				queryCondition = (ShouldGgatherPay) data.getSerializableExtra("com.velvenor.managesystem.ui.ShouldGatherPaySearchFragment.EXTRA_QUERY_VALUE");
				LogUtil.log("mPartId===="+queryCondition.getPartId());
			}
			mPullRefreshListView.setMode(Mode.PULL_FROM_START);
			// Resetting to page 1 makes bindList clear the old rows instead of appending the
			// filtered ones. A RESULT_OK without data still reloads, using the current filter.
			page = 1;
			volleyPost();
			mPullRefreshListView.setMode(Mode.BOTH);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		Mode refreshMode = refreshView.getCurrentMode();
		// For example, after two pulls from the bottom page is 3, and a pull from the top sets it
		// back to 1.
		if(refreshMode.equals(Mode.PULL_FROM_START)){
			page = 1;
		}
		if(refreshMode.equals(Mode.PULL_FROM_END)){
			page++;
		}
		volleyPost();
	}

}
