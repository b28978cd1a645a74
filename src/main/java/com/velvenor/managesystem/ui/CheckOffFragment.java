/*
 * Builds, edits and submits a leave request that is sent with attendType usableExchange, using the
 * status, type, requisitionId, dataStatus and file fields inherited from its superclass.
 * onCreateView binds the views and makes the form read-only when status is 3 or 4. With status 1
 * it fetches the wage-day and rest-day totals at once; otherwise it loads the saved form first and
 * fetches the totals from that reply. Choices made in dialogs and picker screens come back through
 * onActivityResult by request code and update the fields that performAction later posts as
 * multipart data.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.OffDaysContent;
import com.velvenor.managesystem.entity.OffDetailContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;

public class CheckOffFragment extends CheckDetailFragment implements View.OnClickListener {
	private CurrentUser currentUser;
	private EditText reasonEdit;
	private TextView offTypeView;
	private EditText offDaysEdit;
	private TextView relateTripView;
	private TextView tripDetailView;
	private TextView hasCheckOffView;
	private TextView postOffView;
	private TextView usableOffView;
	private TextView extraFileView;
	private LinearLayout extraFileLayout;
	/**
	 * Local path of a file picked through the file dialog under request 0; it is attached as
	 * myfiles only when non-null.
	 */
	private String myFilePath;
	private String fileName;
	/**
	 * filePath and fileOriginalName describe the attachment already stored with a loaded request;
	 * they start empty and are sent back unchanged only when status is not 1.
	 */
	private String filePath = "";
	private String fileOriginalName = "";
	/**
	 * Code of the chosen leave kind, set from the loaded form or from the type dialog; the view
	 * shows only its name.
	 */
	private String holyKindCode;
	/**
	 * A comma-separated list of related trip ids, e.g. "a1,b2"; tripQuotesCode holds the same ids
	 * single-quoted, as "'a1','b2'", for the trip and checked-off list screens.
	 */
	private String btripListCode;
	private String tripQuotesCode;
	private String btripListName;
	private BaseVolleyActivity activity;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both are set before super.onCreate; the cast needs a BaseVolleyActivity host.
		currentUser = CurrentUser.newInstance(getActivity());
		activity = (BaseVolleyActivity) getActivity();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Fetches wage days and rest days with an empty parameter map and writes them into the postOff
	 * and usableOff views. The views must already be bound, which holds because it is called only
	 * from bindViews or from the edit-form reply.
	 */
	private void endProcess() {
		String urlString = ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/rAttendPayHolySub/getWageDaysAndRestDays.ht");
		HashMap<String, String> params = new HashMap<>();
		MyUtils.showLoading(getActivity());
		activity.volleyPost(urlString, params, new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError volleyError) {
				MyUtils.dismissLoading();
				ToastUtil.show(R.string.noConnectionToServer);

			}

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissLoading();
				Gson gson = new Gson();
				OffDaysContent content = gson.fromJson(response,OffDaysContent.class);
				usableOffView.setText(content.getRestDays());
				postOffView.setText(content.getWageDays());

			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		setTitleCustom(R.string.requisitionOff);
		View view = inflater.inflate(R.layout.fragmet_check_off, container, false);
		// Views are bound before loadEditFormIfNeeded because the form reply writes into them.
		bindViews(view);
		loadEditFormIfNeeded();
		return view;
	}

	private void bindViews(View view) {
		reasonEdit = (EditText) view.findViewById(R.id.et_offReason);
		offTypeView = (TextView) view.findViewById(R.id.tv_offType);
		offDaysEdit = (EditText) view.findViewById(R.id.tv_offDays);
		relateTripView = (TextView) view.findViewById(R.id.tv_relateTrip);
		tripDetailView = (TextView) view.findViewById(R.id.tv_tripDetail);
		hasCheckOffView = (TextView) view.findViewById(R.id.tv_hasCheckOff);
		postOffView = (TextView) view.findViewById(R.id.tv_postOff);
		usableOffView = (TextView) view.findViewById(R.id.tv_usableOff);
		extraFileView = (TextView) view.findViewById(R.id.tv_extraFile_checkOff);
		extraFileLayout = (LinearLayout) view.findViewById(R.id.ll_extraFile_checkOff);
		LogUtil.info("mFileUrl==" + file);
		offTypeView.setOnClickListener(this);
		relateTripView.setOnClickListener(this);

		tripDetailView.setOnClickListener(this);
		hasCheckOffView.setOnClickListener(this);
		extraFileLayout.setOnClickListener(this);
		// Tapping the file name opens a download dialog for the stored path and does nothing while
		// file is empty.
		extraFileView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!TextUtils.isEmpty(file)) {
					ExtraDownLoadDialogFragment dialog =
							ExtraDownLoadDialogFragment.newInstance("", file);
					dialog.show(getActivity().getSupportFragmentManager(), "");
				}
			}
		});
		// Statuses 3 and 4 disable editing, while the trip detail, checked-off and file-name views
		// stay clickable so they can still be viewed.
		if (status == 3 || status == 4) {
			reasonEdit.setEnabled(false);
			offTypeView.setEnabled(false);
			offDaysEdit.setEnabled(false);
			relateTripView.setEnabled(false);
			extraFileLayout.setEnabled(false);
		}
		// With status 1 no saved form is loaded, so the totals are fetched here; for other
		// statuses loadEditForm fetches them once its reply arrives.
		if (status == 1) {
			endProcess();
		}
	}


	private void loadEditFormIfNeeded() {
		if (status != 1) {
			loadEditForm();
		}
	}

	/**
	 * Posts attendType and id to get the saved form, then copies its values into the fields and
	 * views. A parse or view error is caught and shown as a wrong-data toast.
	 */
	private void loadEditForm() {
		String urlString = ApiConst.getUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("attendType", type);
		params.put("id", requisitionId);
		MyUtils.showLoading(getActivity());
		activity.volleyPost(urlString, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) {
				LogUtil.info("initTripResponse=" + response);
				endProcess();
				MyUtils.dismissLoading();
				try {
					Gson gson = new Gson();
					OffDetailContent content = gson.fromJson(response, OffDetailContent.class);
					filePath = content.getFilePath();
					fileOriginalName = content.getFileOriginalName();
					holyKindCode = content.getHolyKindCode();
					btripListCode = content.getBtripListCode();
					btripListName = content.getBtripListName();
					// Ids that already contain a quote are kept as they are; otherwise each comma
					// becomes "','" and the whole list is wrapped, so "a1,b2" gives "'a1','b2'".
					// An empty or null list is copied through unchanged.
					if (!TextUtils.isEmpty(btripListCode)) {
						if (btripListCode.contains("'")) {
							tripQuotesCode = btripListCode;
						} else {
							tripQuotesCode = "'" + btripListCode.replaceAll(",", "','") + "'";
						}
					} else {
						tripQuotesCode = btripListCode;
					}

					reasonEdit.setText(content.getHolyDesc());
					// If the shared dictionary has no entry for the code yet, the view is set to
					// null and shows empty text, which canSubmit then rejects.
					String holyName = CheckListFragment.holyKindNames.get(content.getHolyKindCode());
					offTypeView.setText(holyName);
					offDaysEdit.setText(content.getHolyDays());
					relateTripView.setText(content.getBtripListName());
					extraFileView.setText(content.getFileOriginalName());
					// Replaces the inherited file path, which the download dialog reads.
					file = content.getFilePath();

				} catch (Exception e) {
					LogUtil.error("error", e);
					ToastUtil.show(R.string.wrong_data);
				}
			}

			@Override
			public void onVolleyError(VolleyError e) {
				MyUtils.dismissLoading();
				ToastUtil.show(R.string.noConnectionToServer);
			}
		});
	}

	@Override
	protected void performAction(final String saveOrRun) {
		RequestParams params = new RequestParams();
		// Only an existing request, meaning status is not 1, sends its id, and running it also
		// sends isList "0".
		if (status != 1) {
			params.put("id", requisitionId);
			if ("run".equals(saveOrRun)) {
				params.put("isList", "0");
			}
		}
		// An aborted request is sent back with dataStatus reset to new.
		if ("abort".equalsIgnoreCase(dataStatus)) {
			params.put("dataStatus", "new");
		}
		params.put("holyKindCode", holyKindCode);
		params.put("holyDays", offDaysEdit.getText().toString());
		params.put("holyDesc", reasonEdit.getText().toString());
		params.put("btripListCode", btripListCode);
		params.put("btripListName", btripListName);
		params.put("staffId", currentUser.getJobNumber());
		params.put("staffName", currentUser.getRealName());
		params.put("remark", "可用调休申请");
		params.put("attendType", "usableExchange");
		params.put("saveOrRun", saveOrRun);

		// If the file is missing, a toast is shown but the request is still sent, without myfiles.
		if (null != myFilePath) {
			try {
				params.put("myfiles", new File(myFilePath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ToastUtil.show(R.string.fileNotFound);
			}
		}
		if (status != 1) {
			params.put("fileOriginalName", fileOriginalName);
			params.put("filePath", filePath);
		}

		LogUtil.info("overParams=" + params.toString());
		if ("run".equals(saveOrRun)) {
			MyUtils.showLoadingWithMessage(getActivity(), R.string.loadingStart);
		}
		if ("save".equals(saveOrRun)) {
			MyUtils.showLoadingWithMessage(getActivity(), R.string.loadingSave);
		}

		DefaultAsyncHttpClient.post("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				LogUtil.info("response===" + new String(bytes));
				MyUtils.dismissLoading();
				try {
					Gson gson = new Gson();
					SuccessMessage message = gson.fromJson(new String(bytes), SuccessMessage.class);
					String result = message.getResult();
					LogUtil.info("result=" + message.getResult() + ",message=" + message.getMessage() + ",cause=" + message.getCause());
					int responseSuccess = -1;
					// result "0" becomes 1 and shows the server message in an alert while the
					// screen stays open. "1" becomes 0 and counts as success. Any other value
					// stays -1 and gives the failure toast. A null result throws inside the switch
					// and is caught below.
					switch (result) {
						case "0":
							responseSuccess = 1;
							break;
						case "1":
							responseSuccess = 0;
							break;
						default:
							break;
					}
					switch (responseSuccess) {
						case 0:
							// RESULT_OK is set before finish so the launching screen receives it.
							getActivity().setResult(Activity.RESULT_OK);
							ToastUtil.show(R.string.success_operation);
							getActivity().finish();
							return;
						case 1:
							showAlert(message.getMessage());
							return;
						default:
							ToastUtil.show(R.string.failure_operation);
					}
				} catch (Exception e) {
					LogUtil.error("error", e);
					ToastUtil.show(R.string.failure_operation);
				}
			}

			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
				LogUtil.error("VolleyError", throwable);
				MyUtils.dismissLoading();
				ToastUtil.show(R.string.failure_operation);
			}
		});
	}

	@Override
	protected boolean canSubmit() {
		boolean result = false;
		if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
			ToastUtil.show(R.string.no_content);
		} else if (TextUtils.isEmpty(offTypeView.getText().toString())) {
			ToastUtil.show(R.string.OffTypeHint);
		} else if (TextUtils.isEmpty(offDaysEdit.getText().toString())) {
			ToastUtil.show(R.string.offDaysHint);
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_offType:
				showConfirmDialog(1);
				break;
			case R.id.tv_relateTrip:
				Intent newIntent = new Intent(getActivity(), TripMultipleListActivity.class);
				startActivityForResult(newIntent, 2);
				break;
			case R.id.tv_tripDetail:
				if (!TextUtils.isEmpty(btripListCode)) {
					Intent intent = new Intent(getActivity(), TripMultipleListActivity.class);
					intent.putExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS", tripQuotesCode);
					startActivity(intent);
				} else {
					ToastUtil.show(R.string.noRelateTrip);
				}
				break;
			case R.id.tv_hasCheckOff:
				if (!TextUtils.isEmpty(btripListCode)) {
					Intent intent = new Intent(getActivity(), CheckedOffListActivity.class);
					intent.putExtra("com.velvenor.managesystem.ui.CheckedOfflistFragment.EXTRA_CODES", tripQuotesCode);
					startActivity(intent);
				} else {
					ToastUtil.show(R.string.noRelateTrip);
				}
				break;
			case R.id.ll_extraFile_checkOff:
				showFileDialog();
				break;
			default:
				break;
		}

	}

	/**
	 * The argument doubles as the target request code, so the chosen value comes back to
	 * onActivityResult under the same number; codes other than 1 and 2 show nothing.
	 */
	private void showConfirmDialog(int resultCode) {
		DialogFragment dialogFragment = null;
		switch (resultCode) {
			case 1:
				dialogFragment = new ChooseOffTypeDialogFragment();
				break;
			case 2:
				dialogFragment = new ChooseTripDialogFragment();
				break;
			default:
				break;
		}

		if (dialogFragment != null) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			dialogFragment.setTargetFragment(this, resultCode);
			dialogFragment.show(fm, "");
		}

	}



	/**
	 * The picked path returns under request code 0 as EXTRA_RESULT.
	 */
	private void showFileDialog() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		DialogFragment dialogFragment = new CompanyForumTopicFileDialogFragment();
		dialogFragment.setTargetFragment(this, 0);
		dialogFragment.show(fm, "");
	}

	/**
	 * Sends ids as type and id joined by "#", e.g. type "holy" with id "42" gives "holy#42". As in
	 * performAction, result "1" counts as success and closes the host with RESULT_OK.
	 */
	private void deleteRequisition() {
		String urlString = ApiConst.getUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("ids", type + "#" + requisitionId);
		MyUtils.showLoadingWithMessage(getActivity(), R.string.loadingDelete);
		activity.volleyPost(urlString, params, new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissLoading();
				try {
					Gson gson = new Gson();
					String result = gson.fromJson(response, SuccessMessage.class).getResult();
					if (result.equals("1")) {
						getActivity().setResult(Activity.RESULT_OK);
						ToastUtil.show(R.string.success_operation);
						getActivity().finish();
					} else {
						ToastUtil.show(R.string.failure_operation);
					}
				} catch (Exception e) {
					LogUtil.error("error", e);
					ToastUtil.show(R.string.failure_operation);
				}
			}

			@Override
			public void onVolleyError(VolleyError volleyError) {
				MyUtils.dismissLoading();
				ToastUtil.show(R.string.failure_operation);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (0 == requestCode && data != null) {
				myFilePath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
				LogUtil.info("mPath=====" + myFilePath);
				if (myFilePath != null) {
					fileName = FileUtil.getFileName(myFilePath);
					extraFileView.setText(fileName);

				}
			}
			if (requestCode == 6) {
				deleteRequisition();

			}
			if (requestCode == 7) {
				performAction("run");
			}
			if (requestCode == 1) {
				if (data != null) {
					CustomerDialog offType = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
					String name = offType.getName();
					holyKindCode = offType.getId();
					offTypeView.setText(name);
				}
			}
			if (requestCode == 2) {
				if (data != null) {
					btripListName = data.getStringExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_NAMES");
					btripListCode = data.getStringExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS");
					// Unlike loadEditForm, the returned ids are always quoted here, so "a,b"
					// becomes "'a','b'".
					tripQuotesCode = "'" + btripListCode.replaceAll(",", "','") + "'";
					LogUtil.info("tripQuotesCode===" + tripQuotesCode);
					relateTripView.setText(btripListName);
				}
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}


}
