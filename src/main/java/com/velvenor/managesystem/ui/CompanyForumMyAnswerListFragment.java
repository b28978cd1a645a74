/*
 * Lists the forum replies posted by the signed-in user, newest first by registration date, and
 * opens the topic a tapped reply belongs to. getUrl and getparameters describe the reply-list
 * request, and resolveResponse parses the JSON reply and binds it through showAnswers. A tap
 * stores the reply's main id in selectedId, and openTopic then makes a second request that looks
 * the topic up by that id before starting the topic screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CompanyFroumMyAnswerAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumMyAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的回复帖列表
 *
 */
public class CompanyForumMyAnswerListFragment extends BaseListFragment {
	private String jobNumber;
	private String selectedId;
	private CompanyFroumMyAnswerAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.myAnswerForum);
		// The job number comes from the base class's current user and limits the list to that
		// staff member's replies.
		jobNumber = mCurrentUser.getJobNumber();
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumSub/getList.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> map = new HashMap<String, String>();
		// No page or rows parameters are sent, so the list is not paged.
		map.put("regStaffId", jobNumber);
		map.put("app", "app");
		map.put("orderField", "REG_DATE");
		map.put("orderSeq", "DESC");
		return map;
	}

	@Override
	public void resolveResponse(String response) {

		CompanyForumMyAnswer anserwDetailList = new Gson().fromJson(response, CompanyForumMyAnswer.class);
		// getData may return null, and showAnswers replaces null with an empty list.
		List<CompanyForumMyAnswer.MyAnswerDetail> answerLsit = anserwDetailList.getData();
		showAnswers(answerLsit);
	}

	/**
	 * The first response creates the adapter. Later calls replace it with an adapter over the
	 * newly fetched list.
	 */
	private void showAnswers(List<CompanyForumMyAnswer.MyAnswerDetail> answerLsit) {
		if (answerLsit == null) {
			answerLsit = new ArrayList<CompanyForumMyAnswer.MyAnswerDetail>();
		}
		if (adapter == null) {
			adapter = new CompanyFroumMyAnswerAdapter(getActivity(), answerLsit);
			setListAdapter(adapter);
		} else {
			adapter = new CompanyFroumMyAnswerAdapter(getActivity(), answerLsit);
			setListAdapter(adapter);
			((CompanyFroumMyAnswerAdapter) getListAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Subtracting one skips the pull-to-refresh header row. getMainId gives the id of the
		// topic the reply belongs to.
		selectedId = adapter.getItem(position - 1).getMainId();
		openTopic();
		super.onListItemClick(l, v, position, id);
	}

	private void openTopic() {
		// The topic is fetched through the topic-list endpoint, filtered by the id alone.
		String url = ApiConst.getFullUrl("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumMain/getList.ht");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", selectedId);

		mActivity.volleyPost(url, map, new VolleyResponse() {

			@Override
			public void onVolleyResponse(String response) {
				CompanyForumTopic forumTopic = new Gson().fromJson(response, CompanyForumTopic.class);
				String total = forumTopic.getTotal();
				List<CompanyForumTopic.actualObject> topicList = forumTopic.getRows();
				// total is compared as a string. A total of "0" means the topic no longer exists;
				// otherwise the first row is opened.
				if ("0".equals(total)) {
					Toast.makeText(getActivity(), R.string.notExistTopic, Toast.LENGTH_SHORT).show();
				} else {
					CompanyForumTopic.actualObject actualObject = topicList.get(0);
					Intent intent = new Intent(getActivity(), CompanyForumTopicAnswerListAcrivity.class);
					intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", actualObject);
					// The topic screen is started without a request code, so nothing is reloaded
					// when it returns.
					startActivity(intent);
				}
			}

			@Override
			public void onVolleyError(VolleyError error) {
				Toast.makeText(getActivity(), R.string.dataAnyError, Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are passed on to the base class; every other result is dropped.
		if (resultCode == Activity.RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
