/*
 * Shows a project's stage progress rows, loaded from a tree-grid endpoint for the project given in
 * the arguments. getparameters sends currentStageCode, and each volleyPost reloads the data;
 * resolveResponse then replaces the whole list. A header row for going back pops stageStack: it
 * reloads with the last code, then removes that code, and hides itself once the stack is empty.
 * Tapping a row opens the detail screen for a result. A "checked" answer closes this screen with
 * RESULT_OK, and any other answer reloads the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ProjectProgressListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectProgressListFragment extends BaseListFragment {
	private ProjectCollectOriginal.ProjectCollectContent projectContent;
	private ArrayList<ProjectProgressOriginal.ProjectProgressSuper> progressList;
	private ProjectProgressListAdapter progressAdapter;

	private final int rootLevel = 1;
	/**
	 * Stage codes to go back to. The last element is the one the back header reloads with next.
	 */
	private ArrayList<String> stageStack = new ArrayList<>();
	/**
	 * Sent as stageCode on every request. It starts empty, and the back header replaces it.
	 */
	private String currentStageCode = "";
	private String selectedStageCode = "";
	private LinearLayout containerLayout;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.projecProgressList);
		projectContent = (ProjectCollectOriginal.ProjectCollectContent) getArguments().
				getSerializable("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT");
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LayoutInflater inflater = getLayoutInflater(savedInstanceState);
		View headView = inflater.inflate(R.layout.header_back, null, false);
		TextView textView = (TextView) headView.findViewById(R.id.tv_back);
		containerLayout = (LinearLayout) headView.findViewById(R.id.ll_container);
		// The back container starts hidden and is hidden again when the stack empties.
		containerLayout.setVisibility(View.GONE);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Peeks at the last stage code and turns a null or empty entry into "".
				// currentStageCode is set before volleyPost so that the request carries it, and
				// the entry is removed only afterwards.
				selectedStageCode = stageStack.get(stageStack.size() - 1);
				if (selectedStageCode == null || TextUtils.isEmpty(selectedStageCode)) {
					selectedStageCode = "";
				}
				currentStageCode = selectedStageCode;
				volleyPost();
				stageStack.remove(stageStack.size() - 1);
				if (stageStack.size() == 0) {
					containerLayout.setVisibility(View.GONE);
				}
			}
		});
		// Adding this header shifts list positions, which onListItemClick compensates for.
		mListview.setDividerHeight(0);
		mListview.addHeaderView(headView);
	}

	@Override public String getUrl() {
		return "/velvenorUI/projectManagement/standard/project/ddProjectStageDefDate/" +
				"getTreeGridListForMobile.ht";
	}

	/**
	 * projectContent must be non-null here. The id is always sent as "0" and dataStatus as
	 * "publish", and only stageCode varies between requests.
	 */
	@Override public HashMap<String, String> getparameters() {
		HashMap<String, String> map = new HashMap<>();
		map.put("projectId", projectContent.getId());
		map.put("dataStatus", "publish");
		map.put("id", "0");
		map.put("stageCode", currentStageCode);
		return map;
	}

	/**
	 * Every response replaces the list contents entirely, so there is no paging.
	 */
	@Override public void resolveResponse(String response) {
		Gson gson = new Gson();
		ProjectProgressOriginal original = gson.fromJson(response, ProjectProgressOriginal.class);
		ArrayList<ProjectProgressOriginal.ProjectProgressSuper> list = original.getRows();
		if (progressList == null) progressList = new ArrayList<>();
		progressList.clear();
		progressList.addAll(list);
		showProgressList(progressList);
	}

	/**
	 * The adapter is created once over the same progressList instance, so later clear and addAll
	 * calls only need notifyDataSetChanged.
	 */
	private void showProgressList(ArrayList<ProjectProgressOriginal.ProjectProgressSuper> list) {
		if (progressAdapter == null) {
			progressAdapter = new ProjectProgressListAdapter(mActivity, list);
		}
		setListAdapter(progressAdapter);
		((ProjectProgressListAdapter) getListAdapter()).notifyDataSetChanged();
	}

	@Override public void onListItemClick(ListView l, View v, int position, long id) {
		// Positions 0 and 1 are treated as non-data rows; the back header is one of them. For
		// example, position 2 maps to progressList index 0.
		if (position < 2) return;
		ProjectProgressOriginal.ProjectProgressSuper content = progressList.get(position - 2);
		Intent intent = new Intent(getActivity(), DetailProjectProgressActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_CONTENT", content);
		intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT", projectContent);
		intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT_ID", projectContent.getId());
		intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT_NAME",
				projectContent.getProjectName());
		intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PM_ID", projectContent.getPmId());
		// Request code 1 is handled in onActivityResult by checking the detail screen's returned
		// type.
		startActivityForResult(intent, 1);
		super.onListItemClick(l, v, position, id);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK != resultCode) return;
		// Code 0 replaces the project with the one returned in the result and reloads the list for
		// it.
		if (requestCode == 0) {
			projectContent = (ProjectCollectOriginal.ProjectCollectContent) data.
					getSerializableExtra("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT");
			volleyPost();
		}
		if (requestCode == 1) {
			// A null intent or a missing extra counts as not "checked", so the list is simply
			// reloaded.
			String result = data == null ? null : data.
					getStringExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_TYPE");
			if ("checked".equals(result)) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			} else {
				volleyPost();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static ProjectProgressListFragment create(ProjectCollectOriginal.ProjectCollectContent
															 content) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT", content);
		ProjectProgressListFragment fragment = new ProjectProgressListFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
