/*
 * Lists AgricultureGroom records of one type, twenty per page, filtered by a registration date
 * range and a platform. BaseListFragment drives the requests: getparameters builds the form from
 * the current page and filters, and resolveResponse either replaces or appends rows. A pull from
 * the top resets to page 1 and a pull from the bottom moves to the next page. The query screen
 * returns new filters through onActivityResult, which reloads from page 1. Tapping a row opens its
 * detail screen.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.AgricultureGroomListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.AgricultureGroom;
import com.velvenor.managesystem.entity.AgricultureGroomOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class AgricultureGroomListFragment extends BaseListFragment {
	private AgricultureGroomListAdapter adapter;
	private ArrayList<AgricultureGroom> list;
	/**
	 * Page numbers start at 1; page is reset to this value on a top refresh and after a new query.
	 */
	private final int initialPage = 1;
	private int page = initialPage;
	private String type;
	/**
	 * Filters sent with every request; the query screen can replace all three.
	 */
	private String beginDate, endDate, platform;

	public AgricultureGroomListFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		type = getArguments().getString("com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_TYPE");
		// Types "11" and "22" each get their own title; any other value leaves the title unchanged
		// here.
		if ("11".equalsIgnoreCase(type)) {
			setTitleCustom("农资交易中心");
		}
		if ("22".equalsIgnoreCase(type)) {
			setTitleCustom("观光农业认养");
		}
		// Created once and kept; the adapter wraps this same instance, so clearing or appending
		// here changes what it shows.
		list = new ArrayList<>();
		// beginDate defaults to MyDateUtil.getDateBefore(3) and endDate to the current date, both
		// formatted by MyDateUtil; the platform filter starts empty.
		beginDate = MyDateUtil.formatDate(MyDateUtil.getDateBefore(3));
		endDate = MyDateUtil.formatDate(new Date());
		platform = "";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// BOTH allows a pull-down refresh and a pull-up load of the next page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_query, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean hasMenu = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_query:
				// The current filters go to the query screen in ExtName1 to ExtName3; request code
				// 1 matches the case handled in onActivityResult.
				ExtraValueContent content = new ExtraValueContent();
				content.setExtName1(beginDate);//开始时间
				content.setExtName2(endDate);//结束时间
				content.setExtName3(platform);
				Intent intent = new Intent(getActivity(), AgricultureGroomQueryActivity.class);
				intent.putExtra("com.velvenor.managesystem.ui.AgricultureGroomQueryFragment.EXTRA_CONTENT", content);
				startActivityForResult(intent, 1);
				break;
			default:
				hasMenu = super.onOptionsItemSelected(item);
				break;
		}
		return hasMenu;
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/Cconfiggroom/getlistforapp.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		// Every value is sent as a string; the page size is fixed at 20 and the type is the one
		// passed to newInstance.
		HashMap<String, String> params = new HashMap<>();
		params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
		params.put("page", page + "");
		params.put("pageSize", "20");
		params.put("beginregDate", beginDate);
		params.put("endregDate", endDate);
		params.put("groomtype", type);
		params.put("groomplatform", platform);
		return params;
	}

	@Override
	public void resolveResponse(String response) {
		Gson gson = new Gson();
		AgricultureGroomOriginal original = gson.fromJson(response, AgricultureGroomOriginal.class);
		final ArrayList<AgricultureGroom> rows = original.getRows();
		// Success needs result 1 and a non-null rows list; an empty rows list still counts as
		// success but shows the that_is_all toast.
		if (1 == original.getResult() && null != original.getRows()) {
			if (null != rows && rows.size() == 0) {
				ToastUtil.show(R.string.that_is_all);
			}
			// Page 1 replaces the list and later pages append to it; after pages 1 and 2 with 20
			// rows each, the list holds 40 items.
			if (page == initialPage) {
				list.clear();
			}
			list.addAll(original.getRows());
			// The adapter is created on the first successful response and only notified
			// afterwards, because it already holds the list.
			if (adapter == null) {
				adapter = new AgricultureGroomListAdapter(getActivity(), list, type);
				setListAdapter(adapter);
			} else adapter.notifyDataSetChanged();
		} else {
			// On failure a load-more step is undone: if page had moved to 3, it goes back to 2, so
			// the next bottom pull asks for page 3 again.
			if (page > initialPage) {
				page--;
			}
			ToastUtil.show("获取列表失败");
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Positions are offset by one against the list, so list position 1 opens list item 0.
		AgricultureGroom groom = list.get(position - 1);
		Intent intent = new Intent(getActivity(), AgricultureGroomDetailActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.AgricultureGroomDetailFragment.EXTRA_CONTENT", groom);
		startActivity(intent);
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull from the start restarts at page 1 and a pull from the end moves to the next page;
		// volleyPost then sends getparameters with that page.
		if (PullToRefreshBase.Mode.PULL_FROM_START == refreshView.getCurrentMode()) {
			page = initialPage;
		}
		if (PullToRefreshBase.Mode.PULL_FROM_END == refreshView.getCurrentMode()) {
			page++;
		}
		volleyPost();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					// Reads the filters back from the same ExtName1 to ExtName3 slots they were
					// sent in.
					ExtraValueContent extra = (ExtraValueContent) data.getSerializableExtra(
							"com.velvenor.managesystem.ui.AgricultureGroomQueryFragment.EXTRA_CONTENT");
					beginDate = extra.getExtName1();
					endDate = extra.getExtName2();
					platform = extra.getExtName3();
					// Resetting page to 1 makes resolveResponse replace the list with the filtered
					// results; the mode goes back to BOTH afterwards so both pulls work again.
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					page = initialPage;
					volleyPost();
					mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Stores the type under the key that onCreate reads, the same key AgricultureGroomListActivity
	 * uses for its intent extra.
	 */
	public static AgricultureGroomListFragment newInstance(String type) {
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_TYPE", type);
		AgricultureGroomListFragment fragment = new AgricultureGroomListFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
