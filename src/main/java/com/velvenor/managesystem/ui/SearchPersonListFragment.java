/*
 * Shows a staff list grouped by initial letter, lets the user filter it by name or department, and
 * returns the tapped person to the caller. The request form read in onCreate decides the endpoint
 * and parameters in getUrl and getparameters, and how resolveResponse parses the reply.
 * resolveResponse stores the staff in sourceStaffList and filteredStaffList, and refreshList
 * regroups filteredStaffList into A–Z groups and binds a new adapter. Each search keystroke runs
 * filterStaff on a background task and refreshes the list when it finishes. The quick index bar
 * jumps to the group whose letter is touched.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.SearchPersonAdapter;
import com.velvenor.managesystem.base.BaseExpandableListFragment;
import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.MessageContact;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.FirstLetterUtil;
import com.velvenor.managesystem.utils.LocalSearch;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.QuickIndexBar;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人员搜索
 */
public class SearchPersonListFragment extends BaseExpandableListFragment {
protected	ExpandableListView staffListView;
	protected SearchPersonAdapter adapter;
	/**
	 * Field names LocalSearch matches the query against.
	 */
	private String[] searchFields;
	protected ArrayList<SummaryStaff> sourceStaffList;
	protected ArrayList<SummaryStaff> filteredStaffList;
	/**
	 * Replaced on every keystroke, since an AsyncTask can only run once.
	 */
	private SearchAsyncTask searchTask;
	protected ArrayList<ArrayList<SummaryStaff>> groupedStaffList;
	private TextView textDialog;
	protected String requestForm;
	private QuickIndexBar quickIndexBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.selectPerson);
		requestForm=getArguments().getString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM");
		// Created up front so the first onQueryTextChange can cancel it without a null check.
		searchTask = new SearchAsyncTask();
		sourceStaffList = new ArrayList<>();
		filteredStaffList = new ArrayList<>();
		searchFields = new String[]{
				"name",
				"deptName"
		};
	}
	public static Fragment newInstance(String form) {
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",form);
		SearchPersonListFragment fragment = new SearchPersonListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);

		staffListView = (ExpandableListView) getListView();
		textDialog= (TextView) view.findViewById(R.id.text_dialog);
		quickIndexBar= (QuickIndexBar) view.findViewById(R.id.quick_index_bar);
		staffListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
				SummaryStaff item = adapter.getStaff(groupPosition, childPosition);
				// A null staff entry leaves the click unhandled and the screen open.
				if(item==null){
					return false;
				}else{
					// The same person is returned in several forms; SearchOrderSaleCollectFragment
					// reads the CustomerDialog extra and uses its name and job number.
					CustomerDialog dialog = new CustomerDialog(item.getName(), item.getId(), item.getJobNo(), item.getDeptCode(), item.getDeptName());
                    Intent intent = new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.extra_value",dialog);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_ITEM",item);
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB",item.getJobNo());
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME",item.getName());
                    intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE",item.getDeptCode());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
					return true;
				}
			}
		});
		setupQuickIndex();
	}

	@Override
	protected int setCustomLayoutId() {
		return R.layout.fragment_search_person;
	}

	/**
	 * Runs on the background thread. An empty query restores the full list, while a null query or
	 * an empty source leaves filteredStaffList as it was.
	 */
	private void filterStaff(CharSequence newText) {
		if (sourceStaffList != null && sourceStaffList.size() != 0&&newText!=null) {
			if(MyStringUtil.isEmpty(newText.toString())){
				// Shares the source list itself rather than a copy.
				filteredStaffList=sourceStaffList;
			}else{
				filteredStaffList = LocalSearch.search(newText.toString(), sourceStaffList, searchFields);
			}
		}
	}

	// 任务汇总和通用组织人员各走自己的接口，其余取考勤人员列表
	@Override
	public String getUrl() {
		if(requestForm!=null&&requestForm.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT")){
			return "/ZTree/TreeNodeData/getOrgStaffChargedTree_mobile.ht";
		}else if (requestForm!=null&&requestForm.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON")){
			return "/platform/system/sysOrg/getUserOrg.ht";
		}else {
			return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/mobileAttendUserList.ht";
		}
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> map;
		if (requestForm!=null&&requestForm.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT")) {
			// The task-collect form sends the current user's job number and member code, and asks
			// for staff only, without departments.
			map = new HashMap<>();
			map.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
			map.put("ifContainDept", "false");
			map.put("ifContainStaff", "true");
			map.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
		}else if(requestForm!=null&&requestForm.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON")){
			map = new HashMap<>();
			map.put("type","user");
			map.put("orgCode",CurrentUser.newInstance(getActivity()).getMemberCode());
		} else {
				// Other forms use the base class parameters.
				map = super.getparameters();
		}
		return map;
	}

	@Override
	public void resolveResponse(String response) {
		ArrayList<SummaryStaff> staffList;
		// The COMMON reply is a bare JSON array of MessageContact converted to staff; the other
		// replies are an object holding a data list.
		if (requestForm!=null&&requestForm.equals("com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON")) {
			Type type = new TypeToken<ArrayList<MessageContact>>(){}.getType();
			ArrayList<MessageContact> mcList = new Gson().fromJson(response, type);
            staffList=new AttendanceSummaryStaffDialog().turn(mcList);
		}else{
			staffList=new Gson().fromJson(response,AttendanceSummaryStaffDialog.class).getDataList();
		}
		// An empty reply only shows a toast and keeps the earlier lists and view.
		if (staffList == null || staffList.size() == 0) {
			ToastUtil.show(R.string.that_is_all);
		} else {
			sourceStaffList = staffList;
			filteredStaffList = staffList;
			refreshList();
		}
	}

	/**
	 * Builds a new adapter on each call instead of updating the old one, so a null
	 * filteredStaffList leaves the view untouched.
	 */
	void refreshList() {
		if (filteredStaffList != null) {
			groupedStaffList = groupByInitial(filteredStaffList);
			adapter = createAdapter();
			staffListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			for (int i = 0; i < groupedStaffList.size(); i++) {
				staffListView.expandGroup(i);// 默认展开所有分组
			}
		}
	}

	SearchPersonAdapter createAdapter() {
		return new SearchPersonAdapter(getActivity(), groupedStaffList);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	/**
	 * Each of the 26 letters scans the whole list in input order, so order within a group is kept.
	 * Entries with no name, or whose first letter is outside A–Z, are dropped. For example, staff
	 * whose first letters come out as B, A, B give two groups: [A-staff] and [first B, second B].
	 */
	public ArrayList<ArrayList<SummaryStaff>> groupByInitial(ArrayList<SummaryStaff> list) {
		ArrayList<ArrayList<SummaryStaff>> lists = new ArrayList<>();
		if (list != null && list.size() != 0) {
			ArrayList<SummaryStaff> group = new ArrayList<>();
			String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
			//处理Group分组
			for (String letter : letters) {
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j) == null || MyStringUtil.isEmpty(list.get(j).getName())) {
						continue;
					}
					if (letter.equalsIgnoreCase(FirstLetterUtil.getFirstLetter(list.get(j).getName()))) {
						group.add(list.get(j));
					}
				}
				// Groups are added only when non-empty, which the quick index relies on when it
				// reads each group's first entry.
				if (group.size() > 0) {
					lists.add(group);
				}
				// A fresh list for the next letter, since the filled one now belongs to the
				// result.
				group = new ArrayList<>();
			}
		}
		return lists;
	}
	private void setupQuickIndex() {
		//快速索引
		quickIndexBar.setTextView(textDialog);
		quickIndexBar.setPaddingTop(15);
		quickIndexBar.setPaddingBottom(15);
		quickIndexBar.setOnLetterChangedListener(new QuickIndexBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				// Touches before any data has loaded are ignored.
				if (groupedStaffList == null) {
					return;
				}
				for (int i = 0; i < groupedStaffList.size(); i++) {
					// Each group is non-empty and holds one letter, so get(0) exists and at most
					// one group matches.
					if (letter.equalsIgnoreCase(FirstLetterUtil.getFirstLetter(groupedStaffList.get(i).get(0).getName()))) {
						staffListView.setSelectedGroup(i);
					}
				}
			}

			@Override
			public void onLetterReleased() {

			}
		});
	}

	private class SearchAsyncTask extends AsyncTask<CharSequence, Void, Void> {

		@Override
		protected Void doInBackground(CharSequence... params) {
			return searchInBackground(params);
		}

		protected Void searchInBackground(CharSequence... params) {
			// Only the first parameter is used as the query.
			if (params != null && params.length != 0) {
				filterStaff(params[0]);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			onSearchFinished(result);
		}

		/**
		 * Runs on the UI thread once filtering is done, hiding the spinner shown when the
		 * keystroke started.
		 */
		protected void onSearchFinished(Void result) {
			showLoading(false);
			refreshList();
		}
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(getMenuId(), menu);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_item_search));
		if (searchView != null) {
			searchView.setQueryHint("——请输入人名或部门名——");
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					// Cancelling the running task stops its onPostExecute from firing, so only the
					// latest query refreshes the list.
					searchTask.cancel(true);
					searchTask = new SearchAsyncTask();
					searchTask.execute(newText);
					showLoading(true);
					return true;

				}
			});
			// The superclass is only called when the search view was found.
			super.onCreateOptionsMenu(menu, inflater);
		}

	}
	/**
	 * Package-level so the menu resource can be swapped.
	 */
	int getMenuId() {
		return R.menu.menu_search;
	}
}
