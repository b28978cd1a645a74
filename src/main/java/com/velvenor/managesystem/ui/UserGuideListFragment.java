/*
 * Lists typical issues fetched from the list endpoint and opens a download dialog for the attached
 * file of an issue that is tapped or acted on. initData builds the issues list and an adapter that
 * shares it, and initView hands that adapter to the list. resolveResponse refills the same list in
 * place and notifies the adapter. Row taps and both adapter callbacks all end in openIssueFile.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.UserGuideAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.OTypticalIssue;
import com.velvenor.managesystem.entity.OTypticalIssueListOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class UserGuideListFragment extends BaseListFragment implements UserGuideAdapter
		.Callback {
	private UserGuideAdapter adapter;
	private ArrayList<OTypticalIssue> issues;

	public void initData() {
		super.initData();
		// The adapter keeps this list object, so resolveResponse only clears and refills it.
		issues = new ArrayList<>();
		adapter = new UserGuideAdapter(mActivity, issues, this);
		adapter.setHideMore(true);
		adapter.setIconRes(R.drawable.ic_file_blue_128);
	}

	@Override
	public void initView(View v, Bundle savedInstanceState) {
		super.initView(v, savedInstanceState);
		setTitleCustom(R.string.userGuide);
		// Uses the adapter built in initData, so initData must already have run.
		setListAdapter(adapter);
        FloatingActionMenu famMenu = (FloatingActionMenu) v.findViewById(R.id.fam_menu);
        famMenu.setVisibility(View.GONE);
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/runManagement/standard/typicalIssue/oTypticalIssue/appGetList.ht";
	}

	@Override
	public void resolveResponse(String response) {
		Gson gson = new Gson();
		OTypticalIssueListOriginal original = gson.fromJson(response, OTypticalIssueListOriginal.class);
		// Clearing and then adding keeps the adapter's list object while replacing the whole
		// previous result.
		issues.clear();
		issues.addAll(original.getRows());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// List positions count header views. For example, with one header, position 3 maps to
		// adapter item 2.
		OTypticalIssue item = adapter.getItem(position - mListview
				.getHeaderViewsCount());
		openIssueFile(item);
	}

	private void openIssueFile(OTypticalIssue item) {
		// Issues with no attached file are ignored without any message.
		if (item != null && !TextUtils.isEmpty(item.getOtherFile())) {
			showDialog(ExtraDownLoadDialogFragment.newInstance("", item.getOtherFile()), 0);
		}
	}

	@Override
	protected int setCustomLayoutId() {
		return R.layout.fragment_list_file;
	}

	@Override
	protected int setCustomtListViewId() {
		return R.id.lv_pullToRefresh;
	}

	/**
	 * Both adapter callbacks, delete included, only open the issue's file.
	 */
	@Override
	public void onDelete(OTypticalIssue bean) {
		openIssueFile(bean);
	}

	@Override
	public void onCheck(OTypticalIssue bean) {
		openIssueFile(bean);
	}
}
