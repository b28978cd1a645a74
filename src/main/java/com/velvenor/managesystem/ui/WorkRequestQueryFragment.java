/*
 * Shows a filter form for work requests with a start date, an end date and a status, prefilled
 * from the arguments written by newInstance. Tapping a row opens a picker dialog whose target is
 * this fragment with request code 0, 1 or 2, and onActivityResult updates the matching field and
 * row text. Status codes new, waitCheck, checkPass and abort are shown as localized labels, and an
 * empty code means all. The confirm menu item checks the form, then returns the dates and the
 * status code to the hosting activity as its result and finishes it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class WorkRequestQueryFragment extends BaseFragment implements View.OnClickListener{
	private SingleLineViewNew startTimeView;
	private SingleLineViewNew endTimeView;
	private SingleLineViewNew dataStatusView;
	/**
	 * Current filter values: dates picked here are stored as yyyy-MM-dd text, and dataStatus holds
	 * the raw status code, with null or empty meaning every status.
	 */
	private String startDate;
	private String endDate;
	private String dataStatus;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.workRequestQuery);
		// Arguments are required and are set by newInstance; these keys must match the ones
		// written there exactly, spelling included.
		startDate = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_STRAT_DATE");
		endDate = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_END_DATE");
		dataStatus = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_DATASATUS");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_workrequest_query, container, false);
		startTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_startTime_workRequest);
		endTimeView= (SingleLineViewNew) view.findViewById(R.id.tv_endTime_workRequest);
		dataStatusView = (SingleLineViewNew) view.findViewById(R.id.tv_dataStatus_workRequest);
		startTimeView.setTextContent(startDate);
		endTimeView.setTextContent(endDate);
		// A null or empty code shows the all label; a code other than the four listed leaves the
		// row text unset.
		if (TextUtils.isEmpty(dataStatus)) {
			dataStatusView.setTextContent(getString(R.string.all));
		} else {
			if ("new".equalsIgnoreCase(dataStatus)) {
				dataStatusView.setTextContent(getResources().getString(R.string.draft));
			} else if ("waitCheck".equalsIgnoreCase(dataStatus)) {
				dataStatusView.setTextContent(getResources().getString(R.string.checking));
			} else if ("checkPass".equalsIgnoreCase(dataStatus)) {
				dataStatusView.setTextContent(getResources().getString(R.string.checkapprovve));
			} else if ("abort".equalsIgnoreCase(dataStatus)) {
				dataStatusView.setTextContent(getResources().getString(R.string.stopup));
			}
		}
		startTimeView.setOnClickContentListener(this);
		endTimeView.setOnClickContentListener(this);
		dataStatusView.setOnClickContentListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The switch compares the clicked view's Integer tag with the three row ids; views without
		// an Integer tag are ignored.
		if (v.getTag() instanceof Integer) {
			switch ((Integer)v.getTag()) {
				case R.id.tv_startTime_workRequest:
					// Each date picker opens on the current value, parsed back from the stored
					// string; showPicker ignores the date for index 2.
					showPicker(0,MyDateUtil.stringToDate(startDate));
					break;
				case R.id.tv_endTime_workRequest:
					showPicker(1,MyDateUtil.stringToDate(endDate));
					break;
				case R.id.tv_dataStatus_workRequest:
					showPicker(2, new Date());
					break;
				default:
					break;
			}
		}

	}

	/**
	 * index picks the dialog and also becomes the target request code, so 0 and 1 open the same
	 * year-month-day picker but their results land in the start and end branches of
	 * onActivityResult.
	 */
	public void showPicker(int index, Date date) {
		DialogFragment dialogFragment = null;
		switch (index){
			case 0:
				dialogFragment = BaseYMDTimeDialogFragment.newInstance(date);
				break;
			case 1:
				dialogFragment = BaseYMDTimeDialogFragment.newInstance(date);
				break;
			case 2:
				dialogFragment = new DeliveryDataStatusdialogFragment();
				break;
			default:break;
		}
		FragmentManager manager = getActivity().getSupportFragmentManager();
		// This lets the dialog report back to onActivityResult with requestCode equal to index.
		dialogFragment.setTargetFragment(this, index);
		dialogFragment.show(manager, "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves every filter unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		} else {
			if (requestCode == 0 && data != null) {
				Date dateSelected = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				// The picked Date is stored with a four-digit year, then a two-digit month and
				// day, and this text is what the confirm check compares.
				startDate = MyDateUtil.formatDate(dateSelected, "yyyy-MM-dd");
				startTimeView.setTextContent(startDate);
			}
			if (requestCode == 1 && data != null) {
				Date dateSelected = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				endDate = MyDateUtil.formatDate(dateSelected, "yyyy-MM-dd");
				endTimeView.setTextContent(endDate);
			} else {
				// Code 2 maps the status code to a label as onCreateView does, plus one case: all
				// shows the all label and resets dataStatus to empty, so the caller receives no
				// status filter.
				if (requestCode == 2 && data != null) {
					dataStatus = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS");
					LogUtil.info("mDataStatus===" + dataStatus);
					if ("new".equalsIgnoreCase(dataStatus)) {
						dataStatusView.setTextContent(getResources().getString(R.string.draft));
					} else if ("waitCheck".equalsIgnoreCase(dataStatus)) {
						dataStatusView.setTextContent(getResources().getString(R.string.checking));
					} else if ("checkPass".equalsIgnoreCase(dataStatus)) {
						dataStatusView.setTextContent(getResources().getString(R.string.checkapprovve));
					} else if ("abort".equalsIgnoreCase(dataStatus)) {
						dataStatusView.setTextContent(getResources().getString(R.string.stopup));
					} else if ("all".equalsIgnoreCase(dataStatus)) {
						dataStatusView.setTextContent(getResources().getString(R.string.all));
						dataStatus = "";
					}
				}
				// Runs for every request code except 1.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	inflater.inflate(R.menu.menu_confirm,menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch(item.getItemId()){
			case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
				break;
			case R.id.menu_item_confirm:
				// Confirming is blocked only when all three rows are empty; one filled row is
				// enough.
				if (TextUtils.isEmpty(startTimeView.getTextContent())
						&&TextUtils.isEmpty(endTimeView.getTextContent())
						&& TextUtils.isEmpty(dataStatusView.getTextContent())) {
					ToastUtil.showToast(R.string.chooseQueryOption);
					return super.onOptionsItemSelected(item);
				}
				// An end date earlier than the start date shows a toast and keeps the screen open.
				if (MyDateUtil.isBefore(endTimeView.getTextContent().trim(), startTimeView.getTextContent().trim())) {
					ToastUtil.showToast(R.string.startTimeBeforeEndTime);
					return super.onOptionsItemSelected(item);
				}
				intent = new Intent();
				// These locals shadow the fields and read the trimmed row text instead.
				String startDate = startTimeView.getTextContent().trim();
				String endDate = endTimeView.getTextContent().trim();
				intent.putExtra("com.velvenor.managesystem.ui.REQUEST_WORK_START_DATE",startDate);
				intent.putExtra("com.velvenor.managesystem.ui.REQUEST_ENDTIME",endDate);
				intent.putExtra("com.velvenor.managesystem.ui.REQUEST_DATASTATUS",dataStatus);
				// The caller receives RESULT_OK with the raw status code, not its label, under
				// keys that differ from the argument keys read in onCreate.
				getActivity().setResult(Activity.RESULT_OK,intent);
				getActivity().finish();
				break;
			default:break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Any of the three filters may be null.
	 */
	public static Fragment newInstance(String startDate,String endDate,String dataStatus) {
		Fragment fragment = new WorkRequestQueryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("com.velvenor.managesystem.ui.REQUEST_STRAT_DATE",startDate);
		bundle.putString("com.velvenor.managesystem.ui.REQUEST_END_DATE",endDate);
		bundle.putString("com.velvenor.managesystem.ui.EXTRA_DATASATUS",dataStatus);
		fragment.setArguments(bundle);
		return fragment;
	}
}
