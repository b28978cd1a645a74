/*
 * Shows the current user's customer problem reports as a list and opens screens to add one or view
 * one. getUrl and getparameters supply the request, and resolveResponse parses the reply into
 * mItems and sets a fresh adapter. Tapping a row passes that item to the detail screen. An OK
 * result from either the add screen or the detail screen calls volleyPost again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerProblemBackListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerProblemBack;
import com.velvenor.managesystem.entity.CustomerProblemBackOriginal;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerProblemBackListFragment extends BaseListFragment {
	/**
	 * Backing list for the adapter. It is created in onCreate, so any reply must be resolved after
	 * that.
	 */
	private ArrayList<CustomerProblemBack> mItems;
	private final int mHeaderOffset = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast assumes the host activity is a BaseVolleyActivity; the title is set only when
		// that activity has an action bar.
		ActionBar actionBar = ((BaseVolleyActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) actionBar.setTitle(R.string.problem);
		mItems = new ArrayList<>();
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/wjuserproblemsummary/appGetList.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> parameters = new HashMap<>();
		// The list is requested with regStaffId set to the current user's job number.
		parameters.put("regStaffId", CurrentUser.newInstance(getActivity()).getJobNumber());
		return parameters;
	}

	@Override
	public void resolveResponse(String response) {
		Gson gson = new Gson();
		CustomerProblemBackOriginal rows= gson.fromJson(response, CustomerProblemBackOriginal.class);

		// Only result 1 with non-null rows replaces the list. Any other reply leaves the old items
		// on screen and shows a toast.
		if (rows.getResult() == 1 && rows.getRows()!=null) {
			mItems.clear();
			mItems.addAll(rows.getRows());
			// A new adapter is built on each success instead of notifying the old one.
			setListAdapter(new CustomerProblemBackListAdapter<>(getActivity(), mItems));
		} else {
			ToastUtil.show("获取列表失败");
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_add, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; unknown items pass through the base class's result.
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.menu_item_add:

				Intent i = new Intent(getActivity(), AddCustomerProblemBackActivity.class);
				startActivityForResult(i, 0);
				break;
			case android.R.id.home:
				getActivity().finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	/**
	 * Example: tapping position 3 opens mItems index 2. The item travels as an Intent extra, so
	 * CustomerProblemBack must be Serializable or Parcelable, and request code 0 is shared with
	 * the add screen.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// the list has one header row before the items
		CustomerProblemBack item =mItems.get(position-1);
		Intent intent = new Intent(getActivity(), CustomerProblemBackDetailActivirty.class);
		intent.putExtra("com.velvenor.managesystem.ui.CustomerProblemBackDetailFragment.EXTRA_CONTENT", item);
		startActivityForResult(intent, 0);
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both launches use request code 0, so any OK result, from adding or from the detail
		// screen, calls volleyPost. Other results skip both that call and the super call.
		if (resultCode == Activity.RESULT_OK) {
			volleyPost();
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
