/*
 * Lets the user pick one project and returns it to the calling activity as the result. On create
 * it fetches the registration-date dictionary, takes its next-to-last entry as the default period,
 * and only then runs the first list query. The search header lets the user change the project
 * name, which the search button or query menu applies. It also lets the user change the period,
 * chosen through a dialog that reports back via onActivityResult. Each query fetches one page of
 * up to 1000 rows and replaces the shown list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.ProjectInfoListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ProjectChooseListFragment extends BaseListFragment {
	private ArrayList<ProjectCollectOriginal.ProjectCollectContent> contents;
	private ProjectInfoListAdapter adapter;
	/**
	 * Current filters read by getparameters; regDateCode is what the server receives, and
	 * regDateName is only what dateView shows.
	 */
	private String projectName = "", regDateCode = "", regDateName = "", extraText = "";
	private EditText searchEdit;
	private TextView dateView;
	private int page = 1;

	@Override
	protected void isPostStart(boolean isLoadMore, boolean isRefresh) {
		// The passed flags are ignored: no paging, and no load at start, which the dictionary
		// callback sends with the period.
		super.isPostStart(false, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		setTitleCustom("项目选择");
		loadDictionaryTree();
	}

	//获取字典树信息，取倒数第二项作为默认的登记日期条件
	private void loadDictionaryTree() {
		String urlContract = ApiConst.getUrl("/ZTree/TreeNodeData/getDictionaryTree.ht");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("dictFlg", "regDate");
		map.put("andriodUser", "true");
		map.put("memCode", mCurrentUser.getMemberCode());
		// The response callback writes dateView, so it relies on onViewCreated having assigned
		// that field before the response arrives.
		mActivity.volleyPost(urlContract, map, new VolleyResponse() {

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				Gson gson = new Gson();
				DictionaryTreeContent[] data = gson.fromJson(response,
						DictionaryTreeContent[].class);
				// The dictionary needs at least two entries; with three entries, index 1 is taken.
				regDateCode = data[data.length - 2].getCustomAttrs();
				regDateName = data[data.length - 2].getName();
				dateView.setText(regDateName);
				// Issued only after both period fields are set, so the first query already filters
				// by the default period.
				volleyPost();
			}

			@Override
			public void onVolleyError(VolleyError error) {
				// 数据异常的提示
				ToastUtil.show(R.string.wrong_data);
			}


		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		LayoutInflater layoutInflater = getLayoutInflater(savedInstanceState);
		View headerView = layoutInflater.inflate(R.layout.header_search_project_info,null,false);
		TextView searchBtn = (TextView) headerView.findViewById(R.id.btn_search);
		dateView = (TextView) headerView.findViewById(R.id.tv_search_date);
		// TYPE_NULL keeps the soft keyboard from opening; the period is changed only through the
		// dialog opened on click.
		dateView.setInputType(InputType.TYPE_NULL);
		dateView.setTextIsSelectable(true);
		searchEdit = (EditText) headerView.findViewById(R.id.et_search_project);
		ImageSpan imageSpan = new ImageSpan(mActivity, R.drawable.ic_search_gray_64);
		// The three leading spaces give the span room: the first is replaced by the search icon,
		// placed over characters 0 to 1.
		SpannableString spannableString = new SpannableString("   请输入项目名称");
		spannableString.setSpan(imageSpan,0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		searchEdit.setHint(spannableString);
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ProjectChooseListFragment.this.projectName = searchEdit
						.getText().toString();
				volleyPost();

			}
		});

		dateView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFragment fragment = ProjectPropertyDialogFrament
						.create(ProjectPropertyDialogFrament.REG_DATE);
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// Request code 0 routes the dialog's choice to this fragment's onActivityResult,
				// where it updates the period.
				fragment.setTargetFragment(ProjectChooseListFragment.this, 0);
				fragment.show(fm, "");
			}
		});
		mListview.addHeaderView(headerView);
		mListview.setDividerHeight(0);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_query, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_query:
				projectName = searchEdit.getText().toString();
				volleyPost();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;

	}

	@Override
	public String getUrl() {
		return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getChargedMobileList.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("projectName", projectName);
		map.put("regDate", regDateCode);
		// One fixed page of up to 1000 rows, so there is no paging.
		map.put("page", "1");
		map.put("rows", "1000");
		return map;
	}

	@Override
	public void resolveResponse(String response) {
		Gson gson = new Gson();
		ProjectCollectOriginal original = gson.fromJson(response,
				ProjectCollectOriginal.class);
		ArrayList<ProjectCollectOriginal.ProjectCollectContent> collectContents = original
				.getRows();
		// contents is created lazily and then refilled in place, since the adapter keeps a
		// reference to the first list passed to it.
		if (contents == null) {
			contents = new ArrayList<ProjectCollectOriginal.ProjectCollectContent>();
		}
		contents.clear();
		contents.addAll(collectContents);
		showList(contents);

	}

	private void showList(ArrayList<ProjectCollectOriginal.ProjectCollectContent> contents) {
		if (adapter == null) {
			adapter = new ProjectInfoListAdapter(mActivity, contents);
		}

		// The adapter is set again on every response but built only once.
		setListAdapter(adapter);
		((ProjectInfoListAdapter) getListAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The first two positions are not projects: a tap at position 2 returns contents item 0,
		// and position 5 returns item 3.
		if (position < 2) {
			return;
		}
		ProjectCollectOriginal.ProjectCollectContent projectCollectContent = contents.get(position - 2);
		Intent data = new Intent();
		// The chosen project goes back as a serializable extra under this key with RESULT_OK, then
		// the activity closes.
		data.putExtra("com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT", projectCollectContent);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-to-refresh reruns the query with the current filters.
		volleyPost();
		super.onRefresh(refreshView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

			if (resultCode != Activity.RESULT_OK)
				return;
			// A new period only updates the fields and label; the list reloads on the next search
			// or refresh.
			if (requestCode == 0) {
				CustomerDialog customerDialog = (CustomerDialog) data
						.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				regDateName = customerDialog.getName();
				regDateCode = customerDialog.getId();
				dateView.setText(regDateName);
			}
			if (requestCode == 1) {
				volleyPost();
			}
			super.onActivityResult(requestCode, resultCode, data);
			return;

	}

}
