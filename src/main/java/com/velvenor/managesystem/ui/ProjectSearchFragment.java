/*
 * Query form that edits five project filter values and returns them to the activity that started
 * its host. A CustomerDialog from the arguments seeds the string fields, and the views show them.
 * Three image buttons open picker dialogs, and their results come back through onActivityResult
 * under request codes 0, 1 and 2, replacing the matching fields. The confirm menu item reads the
 * name box, packs all five values into a new CustomerDialog under the same extra key the arguments
 * use, sets RESULT_OK and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class ProjectSearchFragment extends Fragment implements View.OnClickListener{

	private TextView tvStartTime;
	private ImageView ibStartTime;

	private TextView tvEndTime;
	private ImageView ibEndTime;

	private TextView tvProjectType;
	private ImageView ibProjectType;

	private EditText etProjectName;
	/**
	 * The filter values start empty and are replaced from the arguments in onCreate. They are
	 * exactly what the confirm action sends back.
	 */
	private String mStartTime = "";
	private String mEndTime = "";
	private String mProjectType = "";
	private String mMemberCode = "";
	private String mProjectName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This call is what makes onCreateOptionsMenu run, which adds the confirm item this form
		// depends on.
		setHasOptionsMenu(true);
		// The up arrow is enabled only when the manifest declares a parent activity, which matches
		// the check in onOptionsItemSelected. The cast requires the host to be a
		// BaseVolleyActivity.
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.query);
		// The five getters read here line up, in order, with the five constructor arguments used
		// on confirm, so the values go back in the same slots they arrived in.
		CustomerDialog dialogKind = (CustomerDialog) getArguments().getSerializable(
				"com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT");
		mStartTime = dialogKind.getName();
		mEndTime = dialogKind.getId();
		mProjectType = dialogKind.getJobNo();
		mMemberCode = dialogKind.getMemberCode();
		mProjectName = dialogKind.getDept();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_search, container, false);
		bindViews(view);
		// showValues must run after bindViews, because it writes into the views that bindViews
		// looks up.
		showValues();
		return view;
	}

	private void bindViews(View view) {
		tvStartTime = (TextView) view.findViewById(R.id.tv_sign_startTime);
		ibStartTime = (ImageView) view.findViewById(R.id.ib_sign_startTime);
		tvEndTime = (TextView) view.findViewById(R.id.tv_sign_endTime);
		ibEndTime = (ImageView) view.findViewById(R.id.ib_sign_endTime);
		tvProjectType = (TextView) view.findViewById(R.id.tv_projectType);
		ibProjectType = (ImageView) view.findViewById(R.id.ib_projectType);
		etProjectName = (EditText) view.findViewById(R.id.et_projectName);
		ibStartTime.setOnClickListener(this);
		ibEndTime.setOnClickListener(this);
		ibProjectType.setOnClickListener(this);
	}

	/**
	 * Only the project name is directly editable. The other three values are plain text views,
	 * changed only through the pickers.
	 */
	private void showValues() {
		tvStartTime.setText(mStartTime);
		tvEndTime.setText(mEndTime);
		tvProjectType.setText(mProjectType);
		etProjectName.setText(mProjectName);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home:
				if (NavUtils.getParentActivityName(getActivity()) != null) {
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;
			case R.id.menu_item_confirm:
				// Typed text is stored in mProjectName only here, so edits to the box take effect
				// only on confirm.
				mProjectName = etProjectName.getText().toString();
				CustomerDialog resultList = new CustomerDialog(mStartTime, mEndTime,mProjectType,mMemberCode,mProjectName); 
				Intent i = new Intent();
				i.putExtra("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT",resultList);
				// The result goes to the caller of the host activity, and finishing the activity
				// closes the form.
				getActivity().setResult(Activity.RESULT_OK, i);
				getActivity().finish();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// Each image button maps to a request code: 0 for start date, 1 for end date, 2 for
		// project type. onActivityResult tells the results apart by the same codes.
		switch (v.getId()) {
			case R.id.ib_sign_startTime:
				showPickerDialog(0);
				break;
			case R.id.ib_sign_endTime:
				showPickerDialog(1);
				break;
			case R.id.ib_projectType:
				showPickerDialog(2);
				break;
			default:
				break;
		}
	}

	/**
	 * Codes 0 and 1 both open the same year-month-day picker, so only the request code separates
	 * start from end. setTargetFragment makes the dialog report to this fragment's
	 * onActivityResult with that code.
	 */
	private void showPickerDialog(int requestCode) {
		DialogFragment dialog = null;
		switch (requestCode) {
			case 0:
				dialog = new BaseYMDTimeDialogFragment();
				break;
			case 1:
				dialog = new BaseYMDTimeDialogFragment();
				break;
			case 2:
				dialog = ProjectPropertyDialogFrament.create(ProjectPropertyDialogFrament.PROJECT_KIND_CODE);
				break;
			default:
				break;
		}
		FragmentManager fm = getFragmentManager();
		dialog.setTargetFragment(this, requestCode);
		dialog.show(fm, "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK leaves every field and view unchanged.
		if(resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 0) {
			Date dateStart = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			// Dates are kept as text: a four-digit year, two-digit month and two-digit day, joined
			// by hyphens.
			mStartTime = MyDateUtil.dateToString(dateStart, "yyyy-MM-dd");      
			tvStartTime.setText(mStartTime);
		}
		if (requestCode == 1) {
			Date dateEnd = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			mEndTime = MyDateUtil.dateToString(dateEnd, "yyyy-MM-dd");
			tvEndTime.setText(mEndTime);
		}
		if(requestCode == 2) {
			// The type picker returns its label as name and its code as id. The code goes into
			// mMemberCode, which is sent back on confirm but never shown.
			CustomerDialog customerDialog  = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
			mProjectType = customerDialog.getName();
			mMemberCode = customerDialog.getId();
			tvProjectType.setText(mProjectType);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 构造该类使用的实例  
	 */
	public static ProjectSearchFragment newInstance(CustomerDialog projectDialog) {
		// The detail is stored under the key that onCreate reads, so onCreate needs a fragment
		// built through this factory to find its arguments.
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT", projectDialog);
		ProjectSearchFragment fragment = new ProjectSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
