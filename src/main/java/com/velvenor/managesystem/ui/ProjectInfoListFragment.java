/*
 * Lists projects for the user to pick, filtered by a typed name and by a registration-date option.
 * onCreate sets the title and date bounds and requests the date dictionary. That reply sets the
 * default date filter and makes the first list load. Later loads come from the search button and
 * from returning screens. Each one goes through volleyPost with getparameters and getUrl, and
 * resolveResponse replaces the held rows and refreshes the adapter. Tapping a project opens the
 * fee query screen when the params' from value is 4, and the progress list otherwise.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ProjectInfoListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class ProjectInfoListFragment extends BaseListFragment {
	/**
	 * Name filter sent by getparameters; it is read from the edit box only when the search button
	 * is pressed.
	 */
	private String projectName = "";
	/**
	 * Filter id sent with each list request; its label goes to regDateName. Both are set by the
	 * dictionary reply or the date dialog.
	 */
	private String regDate = "";
	private String regDateName = "";
	private String startDate = "";
	private String endDate = "";
	private EditText searchProjectEdit;
	private ProjectInfoListAdapter adapter;
	/**
	 * resolveResponse clears and refills this same list object, and it is the list passed to the
	 * adapter when the adapter is first built.
	 */
	private ArrayList<ProjectCollectOriginal.ProjectCollectContent> projects;
	/**
	 * Created in onViewCreated. The dictionary callback writes to it, so the header must exist
	 * before that reply arrives.
	 */
	private TextView searchDateView;

	/**
	 * No paging and no load at start whatever the caller asks: with page 1 and 1000 rows in
	 * getparameters, the list is one load, which the dictionary callback sends with the period.
	 */
	@Override
	protected void isPostStart(boolean isFirstPager, boolean canLoadMore) {
		super.isPostStart(false, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom("项目选择");
		// Both bounds are stored as yyyy-MM-dd text.
		startDate = MyDateUtil.formatDate(MyDateUtil.getPastDate(3), "yyyy-MM-dd");
		endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
		// Started before onViewCreated builds the header; the reply's handler depends on
		// searchDateView being set by then.
		loadDictionaryTree();
	}

	private void loadDictionaryTree() {
		String url = ApiConst.getUrl("/ZTree/TreeNodeData/getDictionaryTree.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("dictFlg", "regDate");
		params.put("andriodUser", "true");
		params.put("memCode", mCurrentUser.getMemberCode());
		mActivity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				DictionaryTreeContent[] dictionaryTreeContents = new Gson().fromJson(response, DictionaryTreeContent[].class);
				// the second to last entry is used as the default registration date filter
				regDate = dictionaryTreeContents[dictionaryTreeContents.length - 2].getCustomAttrs();
				// Name and id both come from index length-2; with five entries that is index 3.
				// The response must hold at least two entries for the index to be valid.
				regDateName = dictionaryTreeContents[dictionaryTreeContents.length - 2].getName();
				searchDateView.setText(regDateName);
				// The first list load happens here, after the default filter is known, because
				// isPostStart turns off the load at start.
				volleyPost();
			}

			@Override
			public void onVolleyError(VolleyError error) {
				// On failure the date filter stays empty and no list request is made.
				ToastUtil.show(R.string.wrong_data);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View headerView = mActivity.getLayoutInflater().inflate(R.layout.header_search_project_info, null, false);
		searchDateView = (TextView) headerView.findViewById(R.id.tv_search_date);
		// TYPE_NULL keeps the keyboard from opening on the date field; a click opens the option
		// dialog instead.
		searchDateView.setInputType(EditorInfo.TYPE_NULL);
		searchDateView.setTextIsSelectable(true);
		searchProjectEdit = (EditText) headerView.findViewById(R.id.et_search_project);
		TextView searchBtn = (TextView) headerView.findViewById(R.id.btn_search);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed name is read only on this press, so editing the text alone does not
				// reload the list.
				projectName = searchProjectEdit.getText().toString();
				volleyPost();
			}
		});
		ImageSpan span = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
		// The span over index 0 to 1 replaces the first of the three leading spaces with the
		// search icon, so the hint shows the icon, two spaces and the text.
		SpannableString spannableString = new SpannableString("   请输入项目名称");
		spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		searchProjectEdit.setHint(spannableString);

		searchDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogFragment dialog = ProjectPropertyDialogFrament.create(ProjectPropertyDialogFrament.REG_DATE);
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// Request code 3 ties the dialog's result to the requestCode 3 branch of
				// onActivityResult.
				dialog.setTargetFragment(ProjectInfoListFragment.this, 3);
				dialog.show(fm, "");
			}
		});
		// The header occupies a top list position, and onListItemClick skips positions below 2.
		mListview.addHeaderView(headerView);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Navigates up only when a parent activity is declared; the super call runs in
				// every case.
				if (NavUtils.getParentActivityName(getActivity()) != null) {
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getChargedMobileList.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("projectName", projectName);
		params.put("regDate", regDate);
		params.put("page", "1");
		params.put("rows", "1000");
		params.put("orderField", "order_no");
		params.put("orderSeq", "desc");
		return params;
	}

	@Override
	public void resolveResponse(String response) {
		ProjectCollectOriginal original = new Gson().fromJson(response, ProjectCollectOriginal.class);
		ArrayList<ProjectCollectOriginal.ProjectCollectContent> data = original.getRows();
		if (projects == null) {
			projects = new ArrayList<ProjectCollectOriginal.ProjectCollectContent>();
		}
		// Each response replaces all rows, so nothing accumulates across searches.
		projects.clear();
		projects.addAll(data);
		showProjects(projects);

	}

	private void showProjects(ArrayList<ProjectCollectOriginal.ProjectCollectContent> pros) {
		// The adapter is built once from the first list; later calls reattach it and notify it.
		if (adapter == null) {
			adapter = new ProjectInfoListAdapter(mActivity, pros);
		}
		setListAdapter(adapter);
		((ProjectInfoListAdapter) getListAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Positions 0 and 1 are not project rows. A project at index i sits at position i+2, so
		// position 5 maps to projects.get(3).
		if (position < 2) {
			return;
		}
		ProjectCollectOriginal.ProjectCollectContent mProject = projects.get(position - 2);
		// A from value of 4 opens the fee query for the project. Any other value opens the
		// progress list under request code 1.
		if (mBaseParams.getFrom() == 4) {
			BaseVolleyActivity.newInstance(this, ProjectFeeQueryActivity.class, new BaseParams().setItem(mProject), 0);
		} else {
			Intent i = new Intent(getActivity(), ProjectProgressListActivity.class);
			i.putExtra("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT", mProject);
			startActivityForResult(i, 1);
			// The same intent, carrying the project, is also set as this activity's result.
			getActivity().setResult(Activity.RESULT_OK, i);
		}
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and the super call is reached only in that case.
		if (resultCode == Activity.RESULT_OK) {
			// The date dialog's choice updates the filter and its label without reloading; the
			// next search applies it.
			if (requestCode == 3) {
				CustomerDialog customer = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				regDateName = customer.getName();
				regDate = customer.getId();
				searchDateView.setText(regDateName);
			}
			// Returning from the progress list opened in onListItemClick reloads the list.
			if (requestCode == 1) {
				volleyPost();
			}
			// Stores the start and end dates from the returned name and id fields, then reloads.
			if (requestCode == 2) {
				CustomerDialog content = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT");
				startDate = content.getName();
				endDate = content.getId();
				String jobnoString = content.getJobNo();
				String mebCodeString = content.getMemberCode();
				String mebSexString = content.getDept();
				volleyPost();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
