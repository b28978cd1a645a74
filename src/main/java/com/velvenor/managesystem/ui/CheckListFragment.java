/*
 * Shows the current user's requisition list and sends each entry to the screen that edits or views
 * it. onCreate fills the static holyKindNames map from a dictionary request and sets the fields
 * used in the list query. getparameters and getUrl describe the list request, and resolveResponse
 * turns its JSON reply into rows kept in one list behind one adapter. Row taps, the add dialog and
 * the search screen all start something for a result. onActivityResult then either opens a new
 * form or stores the search filters and reloads the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.RequisitionListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class CheckListFragment extends BaseListFragment {
	/**
	 * Filters returned by the search screen under request code 2; both are null until the first
	 * search, and each is sent only when it has a non-null id.
	 */
	private CustomerDialog dataStatusFilter;
	private CustomerDialog typeFilter;
	private BaseVolleyActivity activity;
	/**
	 * Static, so it is shared by every instance and read by CheckOffFragment to turn a leave-kind
	 * code into its name; it is filled from an asynchronous reply, so a lookup made before that
	 * reply arrives returns null.
	 */
	public static final HashMap<String, String> holyKindNames = new HashMap<>();

	/**
	 * Created on the first reply and then refilled in place, so the adapter built over it keeps
	 * working with the same instance.
	 */
	private ArrayList<RequisitionSimpleOriginal> requisitions;
	private String jobNo;
	/**
	 * recordDate and dataStatusMobile are set to empty strings in onCreate and are sent that way
	 * with every list request.
	 */
	private String recordDate;
	private String dataStatusMobile;
	private RequisitionListAdapter adapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListview.setDividerHeight(0);
	}

	@Override
	public void onCreate(Bundle saveInstanceBundle) {
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu(true);
		// The cast throws ClassCastException unless the host extends BaseVolleyActivity; the
		// reference supplies volleyPost and the action bar.
		activity = (BaseVolleyActivity) getActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			// The up arrow appears only when the host activity declares a parent activity in the
			// manifest.
			if (NavUtils.getParentActivityName(activity) != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
			actionBar.setTitle(R.string.requisition);
		}
		jobNo = CurrentUser.newInstance(getActivity()).getJobNumber();
		recordDate = "";
		dataStatusMobile = "";

		// Must follow the assignment of activity above, because loadDictionaryTree posts through
		// it; the request is sent before super.onCreate runs.
		loadDictionaryTree();
		super.onCreate(saveInstanceBundle);

	}

	/**
	 * Requests the leave-kind dictionary for the user's member code and maps each entry's
	 * customAttrs to its name in holyKindNames. A repeated customAttrs overwrites the earlier
	 * name, and a network error is ignored, which leaves the map as it was.
	 */
	private void loadDictionaryTree() {
		String urlString = ApiConst.getUrl("/ZTree/TreeNodeData/getDictionaryTree.ht");
		HashMap<String,String> params = new HashMap<String ,String >();
		params.put("dictFlg","hrHolyKindCode");
		params.put("memCode",CurrentUser.newInstance(getActivity()).getMemberCode());

		activity.volleyPost(urlString, params, new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError volleyError) {

			}

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				Gson gson = new Gson();
				DictionaryTreeContent[] contents = gson.fromJson(response,DictionaryTreeContent[].class);
				for (DictionaryTreeContent content : contents) {
					holyKindNames.put(content.getCustomAttrs(),content.getName());
				}
			}
		});


	}

	@Override
	public HashMap<String, String> getparameters() {
		HashMap<String, String> params = new HashMap<>();
		if (null != dataStatusFilter && null != dataStatusFilter.getId()) {
			params.put("dataStatus", dataStatusFilter.getId());
		}
		if (null != typeFilter && null != typeFilter.getId()) {
			params.put("type", typeFilter.getId());
		}
		params.put("recordDate", recordDate);
		params.put("jobNo", jobNo);
		params.put("dataStatusMobile", dataStatusMobile);
		params.put("ifNewOver", "2");
		return params;
	}

	@Override
	public String getUrl() {
		return "/platform/mobile/mobileTask/getNewRAttendList.ht";
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		// The list position is shifted down by one, so the row at position 1 reads index 0 of
		// requisitions.
		int listPosition = position - 1;

		RequisitionSimpleOriginal requisition = requisitions.get(listPosition);
		String type = requisition.getAttendType();
		String requisitionId = requisition.getId();
		String dataStatus = requisition.getDataStatus();
		String ifAllowSupplement=requisition.getIfAllowSupplement();
		String runId = "";
		String filePath = "";
		// runId is filled only for entries whose status is waitCheck, and filePath only for holy
		// entries; otherwise both are passed on as empty strings.
		if ("waitCheck".equalsIgnoreCase(dataStatus)) {
			runId = requisition.getRunId();
		}
		if ("holy".equalsIgnoreCase(type)) {
			filePath = requisition.getAccessoryName();
		}
		// overnew and outnew entries open their pager screens with the whole entry as a
		// serializable extra; overnew is matched ignoring case and outnew exactly, and every other
		// type goes to the generic detail screen.
		if ("overnew".equalsIgnoreCase(type)) {
			Intent intent;
			intent = new Intent(getActivity(), CheckOverPagerActivity.class);
			intent.putExtra("com.velvenor.managesystem.ui.CheckOverMainFragment.EXTRA_CONTENT", requisition);
			// Request code 1 makes an OK result reload the list in onActivityResult.
			startActivityForResult(intent, 1);

		} else if ("outnew".equals(type)) {
			Intent intent;
			intent = new Intent(getActivity(), CheckOutPagerActivity.class);
			intent.putExtra("com.velvenor.managesystem.ui.CheckOutMainFragment.EXTRA_CONTENT",requisition);
			startActivityForResult(intent, 1);

		} else {
			startDetailActivity(type, requisitionId, runId, filePath, dataStatus,ifAllowSupplement);
		}
		super.onListItemClick(listView, view, position, id);
	}

	/**
	 * Packs the entry's fields as string extras for CheckDetailActivity, with the runId carried
	 * under EXTRA_INTERRUPT, and starts it under request code 1 so that an OK result reloads the
	 * list.
	 */
	private void startDetailActivity(String type, String requisitionId, String runId, String filePath, String dataStatus,String ifAllowSupplement) {
		Intent intent = new Intent(getActivity(), CheckDetailActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID", requisitionId);
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", type);
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT", runId);
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_FILE", filePath);
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATASTATUS", dataStatus);
		intent.putExtra("com.velvenor.managesystem.ui.EXTRA_IFALLOW",ifAllowSupplement);
		startActivityForResult(intent, 1);
	}

	@Override
	public void resolveResponse(String response) {
		Type type = new TypeToken<ArrayList<RequisitionSimpleOriginal>>() {
		}.getType();
		Gson gson = new Gson();
		ArrayList<RequisitionSimpleOriginal> listEntity = gson.fromJson(response, type);
		showRequisitions(listEntity);
	}

	/**
	 * Replaces the contents of the single requisitions list rather than swapping the list, builds
	 * the adapter over it only once, and then calls notifyDataSetChanged so the rows redraw.
	 */
	private void showRequisitions(ArrayList<RequisitionSimpleOriginal> listEntity) {
		if (null == requisitions) {
			requisitions = new ArrayList<>();
		}
		this.requisitions.clear();
		this.requisitions.addAll(listEntity);
		if (null == adapter) {
			adapter = new RequisitionListAdapter(activity, requisitions);
			setListAdapter(adapter);
		}
		((RequisitionListAdapter) getListAdapter()).notifyDataSetChanged();
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_add_search, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		FragmentManager fm;
		DialogFragment dialogFragment;
		switch (item.getItemId()) {
			case R.id.menu_item_add:
				fm = getActivity().getSupportFragmentManager();
				dialogFragment = new RequisitionChooseDialogFragment();
				dialogFragment.setTargetFragment(this, 0);
				dialogFragment.show(fm, "");
				break;
			case R.id.menu_item_querys:
				Intent intent = new Intent(getActivity(), RequisitionListSearchActivity.class);
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATASATUS", dataStatusFilter);
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VACATION_TYPE", typeFilter);
				startActivityForResult(intent, 2);
				break;
			case android.R.id.home:
				getActivity().finish();
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			Intent intent;
			if (requestCode == 0) {
				CustomerDialog content = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				String id = content.getId();
				String ifAllowSupplement=content.getJobNo();
				if ("over".equals(id)) {
					intent = new Intent(getActivity(), CheckOverPagerActivity.class);
					intent.putExtra("com.velvenor.managesystem.ui.CheckOverMainFragment.EXTRA_IFALLOWSUPPLEMENT", ifAllowSupplement);
					startActivityForResult(intent, 1);

				} else if ("out".equals(id)) {
					intent = new Intent(getActivity(), CheckOutPagerActivity.class);
					intent.putExtra("com.velvenor.managesystem.ui.CheckOutMainFragment.EXTRA_IFALLOWSUPPLEMENT", ifAllowSupplement);
					startActivityForResult(intent, 1);

				} else {
					// No existing entry is referenced, so the id, runId, file and status extras
					// are empty strings.
					startDetailActivity(id, "", "", "", "",ifAllowSupplement);
				}
			} else {
				if (requestCode == 2) {
					dataStatusFilter = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_DATASATUS");
					typeFilter = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VACATION_TYPE");
				}
				// Reached for codes 1 and 2 alike, so returning OK from a form or from the search
				// screen both refresh the rows.
				volleyPost();
				super.onActivityResult(requestCode, resultCode, data);
			}

		}


	}
}
