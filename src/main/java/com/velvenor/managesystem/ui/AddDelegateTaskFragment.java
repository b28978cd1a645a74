/*
 * Collects a delegated task from a form and posts it to the server. onCreate gives the form a
 * random request id, and onCreateView binds the three notification checkboxes and wires the field
 * views. Taps on fields go through onClick to openPicker or a person search. Their results come
 * back through onActivityResult into the fields that submitPlan later reads. The confirm menu item
 * runs checkAndConfirm, which checks the required fields and asks for confirmation before
 * submitPlan sends them; after a "1" result the chosen notifications go out and the host activity
 * finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MessageUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

public class AddDelegateTaskFragment extends BaseFragment implements View.OnClickListener{
	private SingleLineViewNew appointerView;
	private SingleLineViewNew cooperatorView;
	
	private SingleLineViewNew transactorView;
	private SingleLineViewNew requestTimeView;
	private SingleLineViewNew planClassView;
	private SingleLineViewNew fileView;
	private MultiLinesViewNew planContentView;
	
	private String excManName;
	/**
	 * Name and job number of the executor, both set together from a request-code 3 result and sent
	 * as excManName and excManId.
	 */
	private String excManId;	
	private String planKindName;
	/**
	 * Cooperator ids from a request-code 4 result; they go back into the next multi-person search
	 * and into the plan and all-SMS notification.
	 */
	private String coopManIds;
	/**
	 * Name and custom attribute of the work-type node picked under request code 2.
	 */
	private String planKindCode;
	/**
	 * Made once per creation and used both as the upload record id and as the submitted plan id,
	 * so the attached file and the plan share one key.
	 */
	private String requestId;
	/**
	 * Id returned by a successful upload; the file view shows only the name derived from it.
	 */
	private String docPath;
	
	@BindView(R.id.clv_instationNotify)
	CheckLineView clvInstationNotify;
	@BindView(R.id.clv_SMSNotify)
	CheckLineView clvSMSNotify;
	@BindView(R.id.clv_SMSNotifyAll)
	CheckLineView clvSMSNotifyAll;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.adddelegateTask);
		requestId = UUID.randomUUID().toString();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm_no_icon_submit, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_adddelegate_task, parent, false);
		ButterKnife.bind(this, view);
		initViews(view);
		return view;
	}
	
	private void initViews(View view) {
		appointerView = (SingleLineViewNew) view.findViewById(R.id.et_putAppointer_workProcess);
		// The appointer field only displays the current user; submitPlan reads the task owner from
		// mCurrentUser, not from this view.
		appointerView.setTextContent(mCurrentUser.getRealName());

		transactorView = (SingleLineViewNew) view.findViewById(R.id.et_putTransactor_workProcess);
		cooperatorView = (SingleLineViewNew) view.findViewById(R.id.tv_cooperator_weekPlan);

		requestTimeView = (SingleLineViewNew) view.findViewById(R.id.et_putRequestTime_workProcess);
		planClassView = (SingleLineViewNew) view.findViewById(R.id.et_putPlanClass_workProcess);
		fileView = (SingleLineViewNew) view.findViewById(R.id.slv_file);

		planContentView = (MultiLinesViewNew) view.findViewById(R.id.et_putPlanContent_workProcess);
		
		appointerView.setOnClickContentListener(this);
		transactorView.setOnClickContentListener(this);
		planClassView.setOnClickContentListener(this);
		requestTimeView.setOnClickContentListener(this);
		cooperatorView.setOnClickContentListener(this);
		// Attaching is two dialogs in a row: a chooser, then an upload keyed by requestId. The
		// field changes only when the upload reports a non-empty id.
		fileView.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {
					
					@Override
					public void onFileSelected(String fileName, String filePath, int type) {
						if (!MyStringUtil.isEmpty(filePath)) {
							showDialog(FileUploadDialgFragment.newInstance(filePath, requestId, "plancp.r_plan_manager",false).setCallBack(new FileUploadDialgFragment.CallBack(){
								@Override
								public void onUploadSuccess(String id){
									if (!MyStringUtil.isEmpty(id)) {
										docPath = id;
										fileView.setTextContent(FileUtil.getFileName(id));
									}

								}
							}), 0);
						}
						
					}
				}), 0);
			}
		});

		fileView.setOnClickDownloadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Download is offered only once the file view shows a name, which happens only
				// after docPath has been set by an upload.
				if (!TextUtils.isEmpty(fileView.getTextContent())) {
					showDialog(ExtraDownLoadDialogFragment.newInstance("", docPath));
				}
			}
		});
	}

	private void checkAndConfirm() {
		// Appointer, executor, work type and content are required; request time, cooperators and
		// file may stay blank.
		boolean notCompleted = MyStringUtil.isBlank(appointerView.getTextContent())
				||MyStringUtil.isBlank(transactorView.getTextContent())
				||MyStringUtil.isBlank(planClassView.getTextContent())
				||MyStringUtil.isBlank(planContentView.getTextContent());

		if (notCompleted) {
			Toast.makeText(getActivity(), R.string.notComplete, Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder confirm = new AlertDialog.Builder(mActivity);
			confirm.setTitle(R.string.restart_title);
			confirm.setMessage(R.string.cannotEdit);
			// Only the positive button submits, so a cancelled dialog leaves the form as it was.
			confirm.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					submitPlan();
				}
			});
			confirm.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			confirm.create().show();
		}
	}

	private void submitPlan() {
		String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/preAddTempPlan.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		String planContent = planContentView.getTextContent();
		params.put("id", requestId);
		params.put("taskManName", mCurrentUser.getRealName());
		params.put("taskManId", mCurrentUser.getJobNumber());
		// The estimated time is added only when one was picked, so a blank date is never sent.
		if(!MyStringUtil.isEmpty(requestTimeView.getTextContent())) {
			params.put("planEsteTime", requestTimeView.getTextContent());
		}
		params.put("planKindName", planKindName);
		params.put("planKindCode", planKindCode);
		params.put("planContentDesc", planContent);
		params.put("excManName", excManName);
		params.put("excManId", excManId);
		params.put("coopManNames",cooperatorView.getTextContent());
		params.put("coopManIds",coopManIds);
		params.put("docBlob", fileView.getTextContent());
		params.put("docPath", docPath);

		// The loading dialog is dismissed in both callbacks, whether the post succeeds or fails.
		MyUtils.showDialogLoading(getActivity());
		mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {

			@Override
			public void onVolleyResponse(String result) throws JSONException {
				MyUtils.dismissDialogLoading();
				SuccessMessage message = (new Gson()).fromJson(result, SuccessMessage.class);
				// A missing message or result counts as failure. "0" shows the failure toast, "1"
				// is success, and any other value only dismisses the loader, keeping the form
				// open.
				if (message != null && message.getResult() != null) {
					String r = message.getResult();
					if (r.equals("0")) {
						ToastUtil.show(R.string.failure_operation);
					} else if (r.equals("1")) {
						ToastUtil.show(R.string.success_operation);

						// Each checked box sends its own notice, and all of them go out before the
						// activity finishes.
						if (clvInstationNotify.getCbCheck().isChecked()) {
							String title = getString(R.string.newWorkMessage, getString(R.string.appoint));
							MessageUtil.sendMessage(mActivity, excManId, excManName, title);
						}
						if (clvSMSNotify.getCbCheck().isChecked()) {
							String desc = getString(R.string.newWorkMessage, getString(R.string.appoint));
							MessageUtil.sendSmsMessage(mActivity, excManId, desc);
						}
						if (clvSMSNotifyAll.getCbCheck().isChecked()) {
							String desc = getString(R.string.newWorkMessage, getString(R.string.appoint));
							// Ids are joined with the comma string in order (executor, then
							// cooperators).
							MessageUtil.sendSmsMessage(mActivity, MyStringUtil.concat(new String[]{
									excManId, getString(R.string.comma),coopManIds}), desc);
						}

						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
				} else {
					ToastUtil.show(R.string.failure_operation);
				}
			}

			@Override
			public void onVolleyError(VolleyError error) {
				// A network error only hides the loader; the form stays filled so it can be sent
				// again.
				MyUtils.dismissDialogLoading();
			}
		});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation happens only when the activity declares a parent; the call to super
			// runs for every item.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_confirm:
			checkAndConfirm();
			break;
		default :
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's Integer tag compared with layout ids; a view whose tag
		// is not an Integer, or matches no case, does nothing.
		if(view.getTag() instanceof Integer) {
			switch ((int)view.getTag()) {
			case R.id.tv_cooperator_weekPlan:
				Intent intent = new Intent(getActivity(),SearchPersonMultipleActicity.class);
				intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
				intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", coopManIds);
				// Request code 4 is handled in onActivityResult, where names fill the view and ids
				// go to coopManIds.
				startActivityForResult(intent, 4);
				break;
			case R.id.et_putTransactor_workProcess:
				openPicker(3);
				break;
			case R.id.et_putRequestTime_workProcess:
				openPicker(1);
				break;
			case R.id.et_putPlanClass_workProcess:
				openPicker(2);
				break;
			default :
				break;
			}
		}
	}

	/**
	 * Request codes: 1 shows a date dialog targeted back at this fragment, 2 opens the work-type
	 * tree, and 3 opens a single-person search. Any other code reaches default with a null dialog
	 * and does nothing.
	 */
	public void openPicker(int requestCode) {
		DialogFragment dialog = null;
		switch (requestCode) {
		case 1:
			dialog = new BaseYMDTimeDialogFragment();
			// falls through: the date picker is shown as a dialog below
		default :
			FragmentManager fm = getActivity().getSupportFragmentManager();
			if (dialog != null) {
				dialog.setTargetFragment(this, requestCode);	
				dialog.show(fm, "");
			}
			break;
		case 2:
			BaseVolleyActivity.newInstance(this, WorkTypeTreeListActivity.class, null, requestCode);
			break;
		case 3:
			
			Intent intent = new Intent(getActivity(),SearchPersonActivity.class);
			intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
			startActivityForResult(intent, requestCode);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored and are not passed to super.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1 && data != null) {
				Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				// The picked date is stored as year-month-day text, which submitPlan sends as
				// planEsteTime.
				requestTimeView.setTextContent(MyDateUtil.format(date, "yyyy-MM-dd"));
			}else if (requestCode == 3&&data!=null) {
				CustomerDialog temp = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				excManName = temp.getName();
				excManId = temp.getJobNo();
				transactorView.setTextContent(excManName);
				
			}else if (requestCode == 2&&data!=null) {
				SimpleTreeListParams simParams = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
				ZTreeNode node = (ZTreeNode) simParams.getItem();
				
				if (node != null) {
					planKindName = node.getName();
					// The plan content is replaced by the node's extParam3 only when it is
					// non-empty; otherwise what the user typed stays.
					planKindCode=node.getCustomAttrs();
					planClassView.setTextContent(planKindName);
					
					planContentView.setTextContent(MyStringUtil.isEmpty(node.getExtParam3())?planContentView.getTextContent():node.getExtParam3());
				}
			}else if (requestCode == 4&&data!=null) {
				String names = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
				cooperatorView.setTextContent(names);
				coopManIds = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
			} else {
				// Also reached for a matching code with null data.
				super.onActivityResult(requestCode, resultCode, data);
			}
			
		}
	}
}
