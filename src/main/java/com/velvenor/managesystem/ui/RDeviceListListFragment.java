/*
 * Lets the user pick devices from a list fetched from the server at getUrl, with local search over
 * device name and number. Numbers passed in through EXTRA_NOS become the initially checked rows,
 * and a multi-pick comes back as comma-joined names and numbers in an Intent. resolveResponse
 * refills the three shared lists from the parsed rows before setAdapter draws them.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.RDeviceListAdapter;
import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.base.BaseMultiSearchListFragment;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.entity.RDeviceListListOriginal;
import com.velvenor.managesystem.utils.LocalSearch;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RDeviceListListFragment extends BaseMultiSearchListFragment {
	// Comma-separated device identification numbers, passed in and returned
	public static final String EXTRA_NOS = "com.velvenor.managesystem.ui" +
			"RDeviceListListFragment.EXTRA_NOS";
	// Comma-separated device names of the selection
	public static final String EXTRA_NAMES = "com.velvenor.managesystem.ui" +
			"RDeviceListListFragment.EXTRA_NAMES";

	@Override
	protected String[] setQueryField() {
		return new String[]{"deviceName", "deviceIdentNo"};
	}

	protected RDeviceListAdapter createAdapter() {
		HashMap map = new HashMap<>();
		// Without arguments the map stays empty, so no row starts checked; otherwise getCheckedMap
		// marks rows of mListOriginal whose deviceIdentNo is among the passed numbers.
		if (getArguments() != null) {
			map = LocalSearch.getCheckedMap(getArguments().getString(EXTRA_NOS), 
				mListOriginal, "deviceIdentNo");
		}
		return new RDeviceListAdapter(getActivity(), mList, map);
	}

	@Override
	protected BaseMultiChoiceAdapter initAdapter() {
		return createAdapter();
	}

	@Override
	protected Intent getSelectIntent(ArrayList list) {
		Intent intent = new Intent();
		String names = MyStringUtil.joinField(list, "deviceName", ",");
		String codes = MyStringUtil.joinField(list, "deviceIdentNo", ",");
		intent.putExtra(EXTRA_NAMES, names);
		intent.putExtra(EXTRA_NOS, codes);
		return intent;
	}

	@Override
	protected Intent getSelectIntent(Object o) {
		RDeviceList r = (RDeviceList) o;
		return buildSelectIntent(r);
	}

	/**
	 * Returns an Intent with no extras; a subclass can override this to describe the single picked
	 * device.
	 */
	protected Intent buildSelectIntent(RDeviceList r) {
		return new Intent();
	}

	@Override
	public int getSelectMode() {
		return 0;
	}

	@Override
	public String getUrl() {
        return "/velvenorUI/equipmentAssetManagement/standard/baseManage/rDeviceList/appGetList.ht";
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleCustom(R.string.selectDevice);
	}

	@Override
	public void resolveResponse(String response) {
		RDeviceListListOriginal r = new Gson().fromJson(response, RDeviceListListOriginal.class);
		ArrayList result = r.getRows();
		// All three lists are cleared before the add, so a repeated response replaces the rows
		// instead of duplicating them.
		mListOriginal.clear();
		mList.clear();
		mListTemp.clear();
		mListOriginal.addAll(result);
		mList.addAll(result);
		mListTemp.addAll(result);
		setAdapter();
	}
	
	public static Fragment newInstance(String assets) {
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_NOS, assets);
		RDeviceListListFragment fragment = new RDeviceListListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
}
