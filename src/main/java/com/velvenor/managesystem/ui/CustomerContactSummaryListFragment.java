/*
 * Shows a summary of customer needs for a date range and a set of filters: a list of needs, plus a
 * header with counts per month and per stage and a total. Filters live in queryParams, which
 * getparameters turns into request parameters; resolveResponse parses the reply and fills both the
 * list and the header. The search menu opens the query screen with request code 2, and the params
 * it returns replace queryParams before the request is sent again. Tapping a row opens a detail
 * pager for that need.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerContactSummaryAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerContactStatisticsQueryParams;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.CustomerNeedOriginal;
import com.velvenor.managesystem.entity.NamevaluePair;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerContactSummaryListFragment extends BaseListFragment {

	private CustomerContactSummaryAdapter adapter;
	private CustomerContactStatisticsQueryParams queryParams;
	private View headerView;
	private ArrayList<CustomerNeed> customerNeeds;

	public CustomerContactSummaryListFragment() {

	}

	@Override
	public void initData() {
		super.initData();
		// When no params were passed in, it starts with the class's default date range and turns
		// on the search menu.
		if (mBaseParams instanceof CustomerContactStatisticsQueryParams) {
			queryParams = (CustomerContactStatisticsQueryParams) mBaseParams;
		} else {
			queryParams = new CustomerContactStatisticsQueryParams();
			queryParams.setBeginappDate(CustomerContactStatisticsQueryParams.DEFAULT_BEGIN_DATE);
			queryParams.setEndappDate(CustomerContactStatisticsQueryParams.DEFAULT_END_DATE);
			queryParams.setShowSearchMenu(true);
		}
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// The header takes list position 0, which is why onListItemClick subtracts the header
		// count; on older Android releases ListView accepts headers only before an adapter is set,
		// and this fragment sets its adapter later, in showCustomerNeeds.
		headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.header_sale_change_add, mListview, false);
		mListview.addHeaderView(headerView);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuUtil.addMenu(menu, 1, R.string.query).setIcon(R.drawable.search).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
			case 1:
				//设置查询参数
				queryParams.setShowStatistics(false);
				// Turning statistics off hides the chips on the query screen and removes its
				// at-least-one-statistic check; request code 2 matches the branch in
				// onActivityResult that reads the returned params.
				BaseVolleyActivity.newInstance(this, CustomerContactStatisticsQueryActivity.class, queryParams, 2);
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	public HashMap<String, String> getparameters() {
		// Dates are sent as yyyy-MM-dd and isCountSum is always "true"; the other values come
		// straight from queryParams and the current user.
		ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
		paramsNotEmpty.put("appManId", queryParams.getAppManId());
		paramsNotEmpty.put("beginDate", MyDateUtil.formatDate(queryParams.getBeginappDate(), "yyyy-MM-dd"));
		paramsNotEmpty.put("customerId", queryParams.getCustomerId());
		paramsNotEmpty.put("customerStatus", queryParams.getCustomerStateCode());
		paramsNotEmpty.put("deptId", queryParams.getDeptId());
		paramsNotEmpty.put("endDate", MyDateUtil.formatDate(queryParams.getEndappDate(), "yyyy-MM-dd"));
		paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
		paramsNotEmpty.put("isCountSum", String.valueOf(true));
		return paramsNotEmpty.getParams();
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/appGetCountSum.ht";
	}


	@Override
	public void resolveResponse(String response) {
		// The rows feed the list, timeRows feed the month header and statusRows feed the stage
		// header.
		CustomerNeedOriginal data = new Gson().fromJson(response, CustomerNeedOriginal.class);
		if (data != null) {
			showCustomerNeeds(data.getRows());
			showMonthCounts(data.getTimeRows());
			showStageCounts(data.getStatusRows());
		}

	}

	private void showCustomerNeeds(List<CustomerNeed> customerNeeds) {
		// One list instance is kept because the adapter holds it, so clearing it, refilling it and
		// notifying updates the view without making a new adapter.
		if (this.customerNeeds == null) {
			this.customerNeeds = new ArrayList<CustomerNeed>();
		}
		this.customerNeeds.clear();
		this.customerNeeds.addAll(customerNeeds);
		if (adapter == null) {
			adapter = new CustomerContactSummaryAdapter(getActivity(), this.customerNeeds);
			setListAdapter(adapter);
		}
		((CustomerContactSummaryAdapter) getListAdapter()).notifyDataSetChanged();
	}

	private void showMonthCounts(ArrayList<NamevaluePair> timeRows) {
		if (timeRows != null && timeRows.size() != 0) {
			// Hides month0 to month2 first so months from an earlier reply do not linger, then
			// shows one view per row; for example, two rows show month0 and month1. Rows with no
			// tagged view are skipped, and a null or empty list leaves the header as it was.
			for (int i = 0; i < 3; i++) {
				TextView textView = (TextView) headerView.findViewWithTag("month" + i);
				if (textView != null) {
					textView.setVisibility(View.GONE);
				}
			}
			for (int i = 0; i < timeRows.size(); i++) {
				TextView textView = (TextView) headerView.findViewWithTag("month" + i);
				if (textView != null) {
					textView.setVisibility(View.VISIBLE);
					textView.setText(formatNameValue(timeRows.get(i).getName(), timeRows.get(i).getValue()));
				}

			}
		}
	}

	private void showStageCounts(ArrayList<NamevaluePair> statusRows) {
		if (statusRows != null && statusRows.size() != 0) {
			// Stage rows fill stage1 upward and stage0 holds the total; every row is added to the
			// total even when no view matches it, so values "3" and "5" give stage0 a total of 8.
			for (int i = 0; i < 21; i++) {
				TextView textView = (TextView) headerView.findViewWithTag("stage" + i);
				if (textView != null) {
					textView.setVisibility(View.GONE);
				}
			}
			int totalNum = 0;
			for (int i = 0; i < statusRows.size(); i++) {
				TextView textView = (TextView) headerView.findViewWithTag("stage" + (i + 1));
				if (textView != null) {
					textView.setVisibility(View.VISIBLE);
					textView.setText(formatNameValue(statusRows.get(i).getName(), statusRows.get(i).getValue()));
				}
				totalNum += MyStringUtil.toInt(statusRows.get(i).getValue(), 0);
			}
			TextView textView = (TextView) headerView.findViewWithTag("stage0");
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(formatNameValue("全部商机", totalNum + ""));
			}
		}
	}

	private String formatNameValue(String name, String value) {
		// Returns "" when either part is empty; otherwise, for example, name "A" and value "4"
		// give "A（4）" followed by four spaces.
		if (!MyStringUtil.isEmpty(name) && !MyStringUtil.isEmpty(value)) {
			return MyStringUtil.concat(new String[]{name, "（", value, "）", "    "});
		}
		return "";
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Header rows are ignored; with one header, position 1 maps to adapter item 0.
		if (position >= l.getHeaderViewsCount()) {
			Intent intent = new Intent(getActivity(), CustomerContactSummaryPagerActivity.class);
			intent.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED",
					((CustomerContactSummaryAdapter) getListAdapter())
							.getItem(position - l.getHeaderViewsCount()));
			intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 0);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Request code 2 brings new params that replace queryParams before the request is sent
			// again; any other OK result only resends the request and is passed on to super.
			// Results that are not OK do nothing.
			if (requestCode == 2 && data != null) {
				queryParams = (CustomerContactStatisticsQueryParams) data.getSerializableExtra(BaseQueryFragment
						.EXTRA_PARAMS);
				volleyPost();
			} else {
				//刷新列表数据
				volleyPost();
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}


}
