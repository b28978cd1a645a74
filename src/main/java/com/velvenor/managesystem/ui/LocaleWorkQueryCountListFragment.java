/*
 * Lists field-work records for the current user within a date range and leads to the add, search
 * and detail screens. initData fixes two parameter sets: listParams from the caller, which
 * supplies the area and the menu restrictions, and queryParams, which the search screen can
 * replace. getparameters merges both for each fetch made by the base list fragment, and
 * resolveResponse refills the list the adapter holds. onActivityResult fetches again after a
 * search, after an add, or after a detail visit that reports an edit.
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
import com.velvenor.managesystem.adapter.LocaleWorkQueryCountAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountListOriginal;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountParams;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LocaleWorkQueryCountListFragment extends BaseListFragment
{
	/**
	 * Boolean extra that a result intent sets to request a reload after a detail visit, checked
	 * for request code 4.
	 */
	public static final String EXTRA_IF_EDIT =
			LocaleWorkQueryCountListFragment.class.getSimpleName() + ".EXTRA_IF_EDIT";
	private LocaleWorkQueryCountQueryParams queryParams;
	private LocaleWorkQueryCountParams listParams;
	private ArrayList<LocaleWorkQueryCount> dataList;
	private LocaleWorkQueryCountAdapter<LocaleWorkQueryCount> adapter;


	@Override
	public void initData()
	{
		super.initData();
		// Caller params are used only when they have this type; otherwise defaults are created, so
		// listParams is non-null from here on.
		if (mBaseParams != null && mBaseParams instanceof LocaleWorkQueryCountParams)
		{
			listParams = (LocaleWorkQueryCountParams)mBaseParams;
		}
		if (listParams == null)
		{
			listParams = new LocaleWorkQueryCountParams();
		}
		dataList = new ArrayList<>();
		adapter = new LocaleWorkQueryCountAdapter<>(mActivity, dataList);
		queryParams = new LocaleWorkQueryCountQueryParams();
		// A missing start date defaults to MyDateUtil.dateBefore(1) and a missing end date to the
		// current moment; the device filter is copied from the caller.
		queryParams
				.setStartDate(listParams.getStartDate() == null ? MyDateUtil.dateBefore(1) : listParams.getStartDate());
		queryParams.setEndDate(listParams.getEndDate() == null ? new Date() : listParams.getEndDate());
		queryParams.setEquipment(listParams.getDeviceCodeLike());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		setTitleCustom(R.string.operationTask);
		setListAdapter(adapter);
	}

	@Override
	public HashMap<String, String> getparameters()
	{
		ParamsNotEmpty mParams = new ParamsNotEmpty();
		mParams.put("jobNo", CurrentUser.newInstance(mActivity).getJobNumber());
		// Dates are widened to whole days, so a start of 10:30 is sent as the start of that day
		// and the end as the end of its day.
		mParams.put("startDate",
				MyDateUtil.formatDate(MyDateUtil.startOfDay(queryParams.getStartDate())));
		mParams.put("endDate",
				MyDateUtil.formatDate(MyDateUtil.endOfDay(queryParams.getEndDate())));
		mParams.put("devicecodeLike", queryParams.getEquipment());
		// The area comes from the caller's params, not the search params, so a search cannot
		// change it.
		mParams.put("areaid", listParams.getAreaId());
		mParams.put("joinStaffNames", queryParams.getMan());
		mParams.put("memberCode", queryParams.getOrgCode());
		return mParams.getParams();
	}

	@Override
	public String getUrl()
	{
		return "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCount/appGetList.ht";
	}

	@Override
	public void resolveResponse(String response)
	{
		LocaleWorkQueryCountListOriginal mBean =
				new Gson().fromJson(response, LocaleWorkQueryCountListOriginal.class);

		// Only result 1 with rows replaces the list; otherwise the old rows stay and a toast is
		// shown.
		if (mBean.getResult() == 1 && mBean.getRows() != null)
		{
			dataList.clear();
			dataList.addAll(mBean.getRows());
			adapter.notifyDataSetChanged();
		}
		else
		{
			ToastUtil.show("获取列表失败");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == 1 && data != null)
			{
				LocaleWorkQueryCountQueryParams mParams =
						(LocaleWorkQueryCountQueryParams)data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
				// Code 1 is the search screen; a null query from it resets the filters to a fresh
				// empty query before fetching.
				queryParams = mParams == null ? new LocaleWorkQueryCountQueryParams() : mParams;
				volleyPost();
			}
			else if (requestCode == 3)
			{
				// Code 3 is the add screen.
				volleyPost();
			}
			else if (requestCode == 4 && data != null && data.getBooleanExtra(EXTRA_IF_EDIT, false))
			{
				// Code 4 is the detail pager; it reloads only when the returned intent sets
				// EXTRA_IF_EDIT.
				volleyPost();
			}
			else
			{
				// Other codes go to the base class; results that are not RESULT_OK are ignored
				// entirely.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// Positions include header views, so with one header a click at position 1 opens item 0.
		LocaleWorkQueryCount item = adapter.getItem(position - mListview.getHeaderViewsCount());
		// Request code 4 links the detail visit to the reload check in onActivityResult.
		LocaleWorkQueryCountPagerActivity.startForResult(this, mActivity, item, 4);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_add_search, menu);

		// The caller's params can hide adding or searching for this list.
		if (listParams.isForbiddenAdd())
		{
			menu.findItem(R.id.menu_item_add).setVisible(false);
		}

		if (listParams.isForbiddenSearch())
		{
			menu.findItem(R.id.menu_item_querys).setVisible(false);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item == null)
		{
			return false;
		}

		switch (item.getItemId())
		{

			case R.id.menu_item_add:
				Intent intent = new Intent(getActivity(), LocaleWorkQueryCountUpdateActivity.class);
				// Code 3 makes any OK return from the add screen reload the list.
				startActivityForResult(intent, 3);
				return true;

			case R.id.menu_item_querys:
				// The current query is handed to the search screen so it opens with the present
				// filters; its result returns on code 1.
				LocaleWorkQueryCountQueryActivity.newInstance(this, LocaleWorkQueryCountQueryActivity.class,
						queryParams, 1);
				return true;

			case android.R.id.home:
				// Up navigation closes the host activity.
				getActivity().finish();
				return true;

		}
		return super.onOptionsItemSelected(item);
	}

}
