/*
 * Form for creating a circle from a single name field. The confirm menu item rejects an empty name
 * and otherwise posts the name through the host activity's volleyPost. On a result of "1" it sets
 * RESULT_OK and finishes, so the caller can refresh. The host must be a BaseVolleyActivity because
 * onCreate casts to it, and onCreateView must bind etCircleName before confirm reads it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

/**
 * description：添加圈子
 */

public class MyCircleAddFragment extends Fragment {
	/**
	 * Filled in by ButterKnife.bind in onCreateView; it is null until the view exists.
	 */
	@BindView(R.id.et_circleName)
	EditText etCircleName;

	private BaseVolleyActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// A host activity that is not a BaseVolleyActivity fails here with ClassCastException.
		activity = (BaseVolleyActivity) getActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		// The action bar can be absent, in which case the up arrow and title are skipped.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.addCircle);
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_confirm:
				// Only a truly empty name is rejected; a name of spaces is not trimmed and is
				// posted as is.
				if (TextUtils.isEmpty(etCircleName.getText().toString())) {
					ToastUtil.showToast(R.string.addCircleHint);
					// Returning early keeps the menu event consumed without sending a request.
					return true;
				} else {
					addCircle();
				}

				break;

			case android.R.id.home:
				// Up navigation runs only when a parent activity is declared; otherwise the home
				// press does nothing here.
				if (NavUtils.getParentActivityName(getActivity()) != null) {
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * description：添加圈子
	 */
	private void addCircle() {
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/circle/addCircle.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("cirName", etCircleName.getText().toString());
		// The loading dialog is closed in both callbacks before any result handling.
		MyUtils.showDialogLoading(getActivity());
		activity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				SuccessMessage success;
				MyUtils.dismissDialog();
				try {
					success = new Gson().fromJson(response, SuccessMessage.class);
					if (success.getResult().equals("1")) {
						ToastUtil.showToast(R.string.success_operation);
						// The result carries no data Intent; the caller learns only that a circle
						// was added.
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					} else {
						// Any result other than "1" shows the generic failure text and keeps the
						// form open for another try.
						ToastUtil.showToast(R.string.failure_operation);
					}
				} catch (Exception e) {
					LogUtil.error("error", e);
					ToastUtil.showToast(R.string.failure_operation);
				}
			}

			@Override
			public void onVolleyError(VolleyError volleyError) {
				MyUtils.dismissDialog();
				ToastUtil.showToast(R.string.failure_operation);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_add_circle, container, false);
		// Binding must happen before the confirm item is used, because onOptionsItemSelected reads
		// etCircleName.
		ButterKnife.bind(this, v);
		return v;
	}
}
