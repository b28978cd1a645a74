/*
 * Lets the user pick a topic publisher and a date range and hands them back to the calling
 * activity as a result. The initial values come from the arguments, with fallbacks resolved in
 * onCreate, and are shown in three text views. Tapping the publisher starts SearchPersonActivity
 * with request code 0. Tapping a date opens a date dialog with this fragment as target and request
 * code 1 or 2. onActivityResult writes each answer back to both the field and its view, and the
 * confirm item then reads the views and finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class CompanyforumTopicQueryFragment extends Fragment implements View.OnClickListener{
	private TextView publisherView;
	private TextView startTimeView;
	private TextView endTimeView;
	/**
	 * jobNumber pairs with staffName: both change together, in onCreate's fallback and in the
	 * person picker's result.
	 */
	private String staffName;
	private String jobNumber;
	private String startDate;
	private String endDate;
	private CurrentUser mUser;
	/**
	 * staffId is stored under the key that onCreate reads into jobNumber.
	 */
	public static Fragment newInstance(String staffName,String staffId,String startDate,String endDate) {
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.REQUEST_STAFF_NAME", staffName);
		args.putString("com.velvenor.managesystem.ui.REQUEST_STAFF_ID", staffId);
		args.putString("com.velvenor.managesystem.ui.REQUEST_START_DATE", startDate);
		args.putString("com.velvenor.managesystem.ui.REQUEST_END_DATE", endDate);
		Fragment fragment = new CompanyforumTopicQueryFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Null or empty arguments fall back to the current user's real name, the default start date
	 * and today. jobNumber starts as the staff id of the arguments, or as the current user's when
	 * the name falls back to the current user's.
	 */
	@SuppressLint("NewApi") public void onCreate(Bundle savedInstanceState){
		setHasOptionsMenu(true);
		BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
		// Guarded because getSupportActionBar may return null; the up arrow also needs a parent
		// activity named in the manifest.
		if(NavUtils.getParentActivityName(getActivity())!=null&&activity.getSupportActionBar()!=null){
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		if(activity.getSupportActionBar()!=null){
			activity.getSupportActionBar().setTitle(R.string.topicQuery);
		}	
		// Needed before the fallbacks below, which read the user's real name and job number.
		mUser = CurrentUser.newInstance(getActivity());
		jobNumber = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_STAFF_ID");
		staffName = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_STAFF_NAME");
		startDate = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_START_DATE");
		endDate = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_END_DATE");
		if(TextUtils.isEmpty(staffName)){
			staffName = mUser.getRealName();
			jobNumber = mUser.getJobNumber();
		}
		if(TextUtils.isEmpty(startDate)){
			startDate = MyDateUtil.getDefaultStartDate();
		}
		if(TextUtils.isEmpty(endDate)){
			endDate = MyDateUtil.formatDate(new Date());
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_topic_query, parent,false);
		publisherView=(TextView) v.findViewById(R.id.tv_topicPublisher_topicQuery);
		startTimeView=(TextView)v.findViewById(R.id.tv_startTime__topicQuery);
		endTimeView=(TextView)v.findViewById(R.id.tv_endTime__topicQuery);
		// The views start with the values resolved in onCreate; confirm later reads them back from
		// here.
		publisherView.setText(staffName);
		startTimeView.setText(startDate);
		endTimeView.setText(endDate);
		publisherView.setOnClickListener(this);
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		return v;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_topicPublisher_topicQuery:
				Intent intent = new Intent(getActivity(),SearchPersonActivity.class);
				intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
				// Request code 0 is the one onActivityResult treats as the picked person.
				startActivityForResult(intent, 0);
				break;
			case R.id.tv_startTime__topicQuery:
				// Both date dialogs open at today, not at the date currently shown.
				showDatePicker(1, new Date());
			break;
			case R.id.tv_endTime__topicQuery:
				showDatePicker(2, new Date());
			break;
		default:
			break;
		}
	}
	// requestCode 1: 开始日期, 2: 结束日期
	public void showDatePicker(int requestCode,Date date){
		DialogFragment dialog;
		// Only codes 1 and 2 open a dialog; any other code returns without showing one.
		switch(requestCode){
			case 1:
				dialog = BaseYMDTimeDialogFragment.newInstance(date,R.string.choseBeginDate);				 
				break;
			case 2:
				dialog = BaseYMDTimeDialogFragment.newInstance(date, R.string.choseEndDate);
				break;
			default:
				return;
		}
		FragmentManager manager = getActivity().getSupportFragmentManager();
		// The target fragment and request code route the chosen date back to onActivityResult
		// under code 1 or 2.
		dialog.setTargetFragment(CompanyforumTopicQueryFragment.this,requestCode);
		dialog.show(manager, "");
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case android.R.id.home:
				if(NavUtils.getParentActivityName(getActivity())!=null){
					NavUtils.navigateUpFromSameTask(getActivity());
				}
			break;
			case R.id.menu_item_confirm:
				// Values are read back from the views, so the result matches what is displayed.
				// The staff id comes from jobNumber, which after onCreate only the person picker changes.
				String startDate = startTimeView.getText().toString().trim();
				String endDate = endTimeView.getText().toString().trim();
				String staffName = publisherView.getText().toString().trim();
				Intent intent = new Intent();
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_ID", jobNumber);
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_STAFF_NAME", staffName);
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_BEGIN_DATE", startDate);
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE", endDate);
				// Marks the result as a topic query for the caller.
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_QUERY_TYPE", "com.velvenor.managesystem.ui.EXTRA_TOPIC_QUERY");
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			break;
		default:
		break;
		}
		// After confirm has finished the activity, the item still reaches the superclass, as every
		// item does.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored. resultCode is not checked, so any result that carries
		// data is applied.
		if(requestCode == 0 && data != null){
			// The picker must return a CustomerDialog under this key, or the next line fails on
			// null.
			CustomerDialog customer = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
			staffName = customer.getName();
			jobNumber = customer.getJobNo();
			LogUtil.log("mjobNos===---===---"+jobNumber);
			publisherView.setText(staffName);
			
		}
		if(requestCode == 1 && data != null){
			Date startDate =(Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			// Stored as yyyy-MM-dd, so one-digit months and days are padded to two digits; this is
			// the same form that confirm returns.
			this.startDate = DateUtil.formatWithPattern(startDate, "yyyy-MM-dd");
			getActivity().setResult(2);
			startTimeView.setText(this.startDate);
		}else{
			if(requestCode == 2 && data != null){
				Date endDate =(Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				this.endDate = DateUtil.formatWithPattern(endDate, "yyyy-MM-dd");
				endTimeView.setText(this.endDate);
			}
			// Reached for every request code except 1.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
		
}
