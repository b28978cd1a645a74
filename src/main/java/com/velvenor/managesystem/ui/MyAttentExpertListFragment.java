/*
 * Shows the experts the current user follows and lets them be managed. The add menu opens
 * ExpertPagerActivity for a result and reloads the list when it returns RESULT_OK. A row tap opens
 * the expert's pager. The adapter's per-row action calls back into onItemAction, which posts a
 * cancel-follow request and reloads on success. The friends list is shared by the adapter, the
 * click handler and the row action.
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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MyFriendListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MyFriend;
import com.velvenor.managesystem.entity.MyFriendOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class MyAttentExpertListFragment extends BaseListFragment implements MyFriendListAdapter.Callback {
	private ArrayList<MyFriend> friends;
	/**
	 * The same code is used to launch ExpertPagerActivity and to recognise its result in
	 * onActivityResult.
	 */
	private int requestCode = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.myFollow);
		friends = new ArrayList<>();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_more, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_add:
				Intent intent = new Intent(getActivity(), ExpertPagerActivity.class);
				startActivityForResult(intent, requestCode);
				break;

			// The home button finishes this activity directly instead of navigating to a parent.
			case android.R.id.home:
				getActivity().finish();
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		// Returning true marks the add and home items as handled; other items fall through to the
		// superclass.
		return true;
	}

	@Override
	public String getUrl() {
		return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/showMyCollectExpert.ht";
	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> params = new HashMap<>();
		params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
		// subCode is read from shared preferences and is sent as an empty string when no value was
		// ever stored.
		params.put("subCode", SharedPreferencesUtil.getString(getActivity(), "KEY_FORUM_SUBCODE", ""));
		return params;
	}

	@Override
	public void resolveResponse(String json) {
		MyFriendOriginal original = new Gson().fromJson(json, MyFriendOriginal.class);
		// Only a result of 1 with non-null rows replaces the list; otherwise the current rows stay
		// on screen and a failure toast is shown.
		if (original.getResult() == 1 && original.getRows() != null) {
			friends.clear();
			friends.addAll(original.getRows());
			// Passing this as the Callback routes each row's action button to onItemAction below.
			setListAdapter(new MyFriendListAdapter<MyFriend>(getActivity(), friends, this, 0));
		} else {
			ToastUtil.showToast("获取列表失败");
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// As with the list positions elsewhere, the tapped position is one ahead of the friends
		// index.
		MyFriend friend = friends.get(position - 1);
		Intent intent = new Intent(getActivity(), AgriculturalMyExpertPagerActivity.class);
		// The extras use AgriculturalForumListFragment key names, so the target pager must read
		// exactly these strings.
		intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_FROM", "expert");
		intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_JOBNO", friend.getToAddJobno());
		intent.putExtra("com.velvenor.managesystem.ui.AgriculturalForumListFragment.EXTRA_NAME", friend.getToAddName());
		startActivity(intent);
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloading and forwarding to the superclass both happen only for RESULT_OK; cancelled or
		// other results are not passed on.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == this.requestCode) {
				volleyPost();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Unlike onListItemClick, this position indexes friends directly with no offset, since it
	 * comes from the adapter.
	 */
	@Override
	public void onItemAction(int position) {
		// 取消关注
		cancelFollow(friends.get(position).getToAddJobno());
	}

	// 取消关注
	private void cancelFollow(String toAddJobNo) {
		// Unlike getUrl, this path is made absolute here because it is posted through the activity
		// rather than the list loader.
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/myFriendOrFollow/cancelFollow.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("toAddJobno", toAddJobNo);
		// The loading dialog is dismissed first in both the success and error callbacks, so it
		// never outlives the request.
		MyUtils.showDialogLoading(getActivity(), "正在取消关注");
		mActivity.volleyPost(url, params, cancelFollowResponse());
	}

	private VolleyResponse cancelFollowResponse() {
		return new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissDialog();
				try {
					SuccessMessage success = new Gson().fromJson(response, SuccessMessage.class);
					// Here result is compared as the string "1", while the list response compares
					// it as the number 1; a missing result throws inside the try and ends as a
					// failure toast.
					if (success.getResult().equals("1")) {
						ToastUtil.showToast(R.string.success_operation);
						// After a successful cancel the whole list is requested again, so the
						// unfollowed expert drops out.
						volleyPost();
					} else {
						ToastUtil.showToast(success.getMessage());
					}
				} catch (Exception e) {
					// Malformed JSON or a missing field lands here and shows the generic failure
					// message.
					LogUtil.error("error", e);
					ToastUtil.showToast(R.string.failure_operation);
				}
			}

			@Override
			public void onVolleyError(VolleyError volleyError) {
				MyUtils.dismissDialog();
				ToastUtil.showToast(R.string.failure_operation);
			}
		};
	}
}
