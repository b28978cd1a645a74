/*
 * Paged list of actual expense records for one contract project. initData takes the project from
 * mBaseParams, or uses an empty project content when the item has another type. getparameters
 * sends the project id and the member code. resolveResponse appends each page's rows to a single
 * list that backs the adapter, clearing the list first when page 1 arrives.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ProjectFeeActualAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.rExpenseInExpMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ProjectRealFeeListFragment extends BaseListFragment {
	private ArrayList<rExpenseInExpMain> expenseList;
	private ProjectFeeActualAdapter expenseAdapter;
	private ProjectCollectOriginal.ProjectCollectContent projectContent;

	@Override public void initData() {
		super.initData();
		setIsPaging(true);
		// The fallback empty content keeps getparameters from dereferencing null when no project
		// was supplied.
		if (mBaseParams.getItem() instanceof ProjectCollectOriginal.ProjectCollectContent) {
			projectContent = (ProjectCollectOriginal.ProjectCollectContent) mBaseParams.getItem();
		} else {
			projectContent = new ProjectCollectOriginal().new ProjectCollectContent();
		}
	}

	@Override public void initView(View view, Bundle bundle) {
		super.initView(view, bundle);
		setTitleCustom("实际费用");
	}

	@Override public String getUrl() {
		return "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain" +
				"/getCostQuery.ht";
	}

	@Override public HashMap<String, String> getparameters() {
		ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
		paramsNotEmpty.add("contractProjectId", projectContent.getId())
				.add("memberCode", mCurrentUser.getMemberCode());
		return paramsNotEmpty.getParams();
	}

	@Override public void resolveResponse(String response) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic argument, so Gson can build
		// BaseOriginal of rExpenseInExpMain rather than a raw type.
		Type listType = new TypeToken<BaseOriginal<rExpenseInExpMain>>() {
		}.getType();
		BaseOriginal<rExpenseInExpMain> original = gson.fromJson(response, listType);
		if (expenseList == null) expenseList = new ArrayList<>();
		// The adapter is created and attached on the first response, over the same list that later
		// pages are added to.
		if (expenseAdapter == null) {
			expenseAdapter = new ProjectFeeActualAdapter(mActivity, expenseList);
			setListAdapter(expenseAdapter);
		}
		// Page 1 means a fresh load. For example, pages 1 and 2 of ten rows each show twenty rows;
		// loading page 1 again drops back to ten.
		if (isPaging() && getCurrentPage() == 1) expenseList.clear();
		expenseList.addAll(original.getRows());
		expenseAdapter.notifyDataSetChanged();
	}

}
