/*
 * Loads every enterprise visible to the current member and lets the user search and pick one or
 * several, returning the choice in an Intent. initData reads the search options from mBaseParams.
 * Those options then set the adapter's mode, the request's wlType and ifCanShare values, and the
 * select mode. The base multi-search fragment posts getparameters to getUrl, and resolveResponse
 * fills its lists. After a selection it calls one of the getSelectIntent overloads.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.EnterpriseSearchAdapter;
import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.base.BaseMultiSearchListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.CustomerMultiSearchParams;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EnterpriseSearchListFragment extends BaseMultiSearchListFragment {
	public static final String EXTRA_CODE = EnterpriseSearchListFragment.class.getSimpleName() + "EXTRA_CODE";
	public static final String EXTRA_NAME = EnterpriseSearchListFragment.class.getSimpleName() + "EXTRA_NAME";
	public static final String EXTRA_ITEM = EnterpriseSearchListFragment.class.getSimpleName() + "EXTRA_ITEM";
	private CustomerMultiSearchParams searchParams;
	private int from;

	@Override
	protected BaseMultiChoiceAdapter initAdapter() {
		return createAdapter();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleCustom(R.string.enterpriseStandingBook);
		mListview.setDividerHeight(0);
	}

	@Override
	protected String[] setQueryField() {
		// Fields of each enterprise that the base class's search is given.
		return new String[]{"enterpriseName", "regionName", "contactName"};
	}


	@Override
	public void initData() {
		super.initData();
		// Falls back to default search options when the params are of another type; mBaseParams
		// itself must not be null, since getFrom is called on it.
		searchParams = mBaseParams instanceof CustomerMultiSearchParams ? ((CustomerMultiSearchParams) mBaseParams) : new CustomerMultiSearchParams();
		from = mBaseParams.getFrom();
	}

	protected EnterpriseSearchAdapter createAdapter() {
		// The flag passed to the adapter is true only when the mode is 0.
		return new EnterpriseSearchAdapter(mActivity, mList, null, searchParams.getMode() == 0);
	}

	@Override
	protected Intent getSelectIntent(ArrayList selected) {
		Intent intent = new Intent();
		// Joins the chosen items' names and ids into comma-separated strings in the same order;
		// for example, two items named A and B with ids 1 and 2 give "A,B" and "1,2".
		String enterpriseContentText = MyStringUtil.joinField(selected, "enterpriseName", ",");
		String enterpriseContentCode = MyStringUtil.joinField(selected, "id", ",");
		intent.putExtra(EXTRA_NAME, enterpriseContentText);
		intent.putExtra(EXTRA_CODE, enterpriseContentCode);
		return intent;
	}

	@Override
	protected Intent getSelectIntent(Object selected) {
		return createSelectIntent(((EnterpriseList) selected));
	}

	protected Intent createSelectIntent(EnterpriseList item) {
		Intent i;
		// A null item yields an Intent with no extras.
		if (item == null) {
			i = new Intent();
		} else {
			i = new Intent();
			i.putExtra(EXTRA_ITEM, item);
		}
		return i;
	}

	@Override
	public int getSelectMode() {
		return searchParams.getMode();
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/customerRelationship/standard/customer/enterpriseList/getListAll.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		ParamsNotEmpty ps = new ParamsNotEmpty();
		ps.put("enterpriseName", "");
		ps.put("memberCode", mCurrentUser.getMemberCode());
		ps.put("regionCode", "");
		ps.put("type", "");
		ps.put("wlType", searchParams.getWlType());
		// ifCanShare is sent, as F, only when from is 1.
		if (1 == from) {
			ps.put("ifCanShare", "F");
		}
		return ps.getParams();
	}

	@Override
	public void resolveResponse(String response) {
		ArrayList enterpriseLists = ((BaseOriginal) new Gson().fromJson(response
				, new TypeToken<BaseOriginal<EnterpriseList>>() {
				}.getType())).getRows();
		// The original, shown and temporary lists are all reset to the same rows, so they start
		// out in step before setAdapter redraws.
		mListOriginal.clear();
		mList.clear();
		mListTemp.clear();
		mListOriginal.addAll(enterpriseLists);
		mList.addAll(enterpriseLists);
		mListTemp.addAll(enterpriseLists);
		setAdapter();
	}
}
