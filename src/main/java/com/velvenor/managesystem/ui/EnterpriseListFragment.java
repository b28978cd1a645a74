/*
 * Shows one category of enterprises, chosen by the type argument, in a list the user picks from.
 * The base list fragment posts getparameters to getUrl and passes the reply to resolveResponse,
 * which parses it with Gson and hands the rows to showList. showList builds the adapter on the
 * first load and refills it on later loads, such as a refresh from the menu. Tapping a row tags it
 * with the type and returns it to the host activity as the result.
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
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.EnterpriseListOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseListFragment extends
		BaseListFragment{

	/**
	 * Enterprise category sent in the request and stamped on the picked item; set from the
	 * arguments in onCreate.
	 */
	private String type;
	private BaseListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Expects arguments from createWithType. It is read before super.onCreate so type is
		// already set while the base class runs its own onCreate.
		type = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_TYPE");
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/customerRelationship/standard/customer/enterpriseList/getList.ht";
	}


	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("memberCode",
				CurrentUser.newInstance(getActivity()).getMemberCode());
		// Page 1 with up to 10000 rows, so one request brings back the whole list as a single
		// page.
		parameters.put("page", "1");
		parameters.put("rows", "10000");
		parameters.put("type", type);
		return parameters;
	}

	@Override
	public void resolveResponse(String response) {
		EnterpriseListOriginal oringinal = new Gson().fromJson(
				response, EnterpriseListOriginal.class);
		showList(oringinal.getRows());
	}

	private void showList(List<EnterpriseList> rows) {
		// A missing rows field becomes an empty list, so the list shows empty instead of failing.
		if (rows == null) {
			rows = new ArrayList<EnterpriseList>();
		}
		if (adapter == null) {
			adapter = new BaseListAdapter(getActivity(), rows) {
				@Override
				public void bindData(int position, ViewHolder viewHolder,
										Object data) {
					bindEnterprise(position, viewHolder, (EnterpriseList) data);
				}

				public void bindEnterprise(int position,
											  ViewHolder viewHolder, EnterpriseList item) {
					viewHolder.mTitleOneTv.setText(getContext().getString(R.string.enterpriseName));
					viewHolder.mContentOneTv.setText(item.getEnterpriseName());
					viewHolder.mTitleTwoTv.setText(getContext().getString(R.string.communicatePerson));
					viewHolder.mContentTwoTv.setText(item.getContactName());
					viewHolder.mTitleThreeTv.setText(getContext().getString(R.string.communicatePhone));
					viewHolder.mContentThreeTv.setText(item.getLinkPhone());
				}
			};
			setListAdapter(adapter);
		} else {
			// Later loads reuse the same adapter and replace its contents in place.
			adapter.clear();
			adapter.addAll(rows);
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter index is one less than the clicked position; for example, a tap at position
		// 1 reads adapter item 0.
		EnterpriseList item = (EnterpriseList)adapter.getItem(position-1);
		// Records which category the item came from, since the result carries only the item.
		item.setCustomerType(type);
		Intent i = new Intent();
		i.putExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE", item);
		getActivity().setResult(Activity.RESULT_OK, i);
		getActivity().finish();
		super.onListItemClick(l, v, position, id);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_refresh, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
			// Refresh repeats the same request, and the reply goes through resolveResponse again.
			case R.id.menu_item_refresh:
				volleyPost();
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;
	}

	public static EnterpriseListFragment createWithType(String type) {
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.EXTRA_TYPE", type);
		EnterpriseListFragment fragment = new EnterpriseListFragment();

		fragment.setArguments(args);

		return fragment;
	}

}
