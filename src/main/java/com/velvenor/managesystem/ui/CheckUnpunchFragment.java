/*
 * Shows and submits a missed-punch attendance request on top of the form state inherited from
 * CheckDetailFragment. onCreateView binds the views and then either pre-fills the current time for
 * a new request (status 1) or loads the saved request from the server. The time picker and the
 * person search both report back through onActivityResult, which writes their values into the
 * views and into the staff name and id fields. canSubmit checks the form in a fixed order, and
 * performAction posts every field with the chosen action. Result codes 6 and 7 start a delete or a
 * run of the request.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.RequisitionUnPunch;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class CheckUnpunchFragment extends CheckDetailFragment {
    private SingleLineViewNew actualTimeView;
    private MultiLinesViewNew reasonView;
    private RadioButton signInButton;
    private RadioButton signOutButton;
    /**
     * Stays empty until a radio button is chosen or loaded data sets it; canSubmit rejects the
     * empty value, and performAction sends it as punchKind.
     */
    private String punchKind = "";
    private SingleLineViewNew referenceView;
    /**
     * Name and id of the reference person, filled from the search result (request code 3) or from
     * the loaded form. Both are posted by performAction, and canSubmit compares the id with the
     * current user's job number.
     */
    private String demonstrateStaffName = "";
    private String demonstrateStaffId = "";

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        setTitleCustom(R.string.requisitionunpunch);
        View rootView = inflater.inflate(R.layout.fragment_check_unpunch, container, false);
        // initViews must run before initForm, because initForm and its server callback write into
        // the views bound here.
        initViews(rootView);
        initForm();
        return rootView;
    }

    private void initViews(View rootView) {
        reasonView = (MultiLinesViewNew) rootView.findViewById(R.id.et_overTimeReason_checkOver);
        actualTimeView = (SingleLineViewNew) rootView.findViewById(R.id.tv_actualBeginTime_checkOver);
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_signType);
        signInButton = (RadioButton) rootView.findViewById(R.id.rb_signIn);
        signOutButton = (RadioButton) rootView.findViewById(R.id.rb_signOut);
        referenceView = (SingleLineViewNew) rootView.findViewById(R.id.tv_reference);


        if (status == 3 || status == 4) {//status 3 or 4 表示查阅页面，只供查阅
            reasonView.setInputEnabled(false);
            actualTimeView.setInputEnabled(false);
            signOutButton.setEnabled(false);
            signInButton.setEnabled(false);
            referenceView.setInputEnabled(false);
        }

        // Opens SearchPersonActivity with request code 3; the chosen CustomerDialog comes back in
        // onActivityResult.
        referenceView.setOnClickContentListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 3);
            }
        });

        // Only these two ids change punchKind, so the last checked button decides the value that
        // gets submitted.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_signIn:
                        punchKind = "RegIn";
                        break;
                    case R.id.rb_signOut:
                        punchKind = "RegOut";
                        break;
                }
            }
        });
        actualTimeView.setOnClickContentListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Request code 2 routes the chosen date back into actualTimeView in
                // onActivityResult.
                showTimePicker(actualTimeView.getTextContent().trim(), R.string.chooseTime,
                        2);
            }
        });
    }

    private void showTimePicker(String currentDate, int title, int requestId) {
        // Empty or unparseable text falls back to now, so a blank field opens the picker at the
        // current time.
        Date date = DateUtil.parse(currentDate);
        if (date == null) {
            date = new Date();
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        DialogFragment dialog = BaseTimeDialogFragment.newInstance(date, title);
        // The fragment is set as target with requestId so the dialog's result arrives in
        // onActivityResult under that code.
        dialog.setTargetFragment(CheckUnpunchFragment.this, requestId);
        dialog.show(manager, "");
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results are dropped for every request code before any of the branches below
        // run.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            Date startDate = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String newDate = DateUtil.format(startDate);
            actualTimeView.setTextContent(newDate);
        }
        if (requestCode == 6) {
            endProcess();
        }
        if (requestCode == 7) {
            performAction("run");
        }
        // Only the person's name is shown; the job number is kept as demonstrateStaffId for
        // submission and for the self check in canSubmit.
        if (requestCode == 3 && intent != null) {
            CustomerDialog personItem = (CustomerDialog) intent.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            demonstrateStaffName = personItem.getName();
            demonstrateStaffId = personItem.getJobNo();
            referenceView.setTextContent(demonstrateStaffName);
        }
    }

    private void endProcess() {
        String address = ApiConst.getUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
        HashMap<String, String> params = new HashMap<>();
        // The inherited type and requisition id are joined with '#'; with type "x" and id "12" the
        // value is "x#12".
        params.put("ids", type + "#" + requisitionId);
        MyUtils.showDialogLoading(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(address, params, new VolleyResponse() {
            @Override public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                try {
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    // Only result "1" counts as success: the activity finishes with RESULT_OK. Any
                    // other value, and any exception while parsing or reading the result, shows
                    // the failure toast.
                    if (successMessage.getResult().equals("1")) {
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

            @Override public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.noConnectionToServer);
            }
        });
    }

    private void initForm() {
        // Status 1 gets the current time in yyyy-MM-dd HH:mm:ss; every other status loads the
        // saved request from the server.
        if (status == 1) {
            actualTimeView.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            loadEditFormInfo();
        }
    }

    private void loadEditFormInfo() {
        String address = ApiConst.getUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("attendType", type);
        params.put("id", requisitionId);
        MyUtils.showDialogLoading(getActivity());
        mActivity.volleyPost(address, params, new VolleyResponse() {
            @Override public void onVolleyResponse(String response) {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                try {
                    RequisitionUnPunch overTime = gson.fromJson(response,
                            RequisitionUnPunch.class);
                    reasonView.setTextContent(overTime.getUnpunchReason());
                    actualTimeView.setTextContent(overTime.getActTime());
                    demonstrateStaffName = overTime.getDemonstrateStaffName();
                    demonstrateStaffId = overTime.getDemonstrateStaffId();
                    referenceView.setTextContent(demonstrateStaffName);
                    // The match ignores case, and punchKind is assigned directly so canSubmit and
                    // performAction see it. A value matching neither string leaves both buttons
                    // and punchKind unchanged.
                    if ("RegIn".equalsIgnoreCase(overTime.getPunchKind())) {
                        signInButton.setChecked(true);
                        signOutButton.setChecked(false);
                        punchKind = "RegIn";
                    }
                    if ("RegOut".equalsIgnoreCase(overTime.getPunchKind())) {
                        signInButton.setChecked(false);
                        signOutButton.setChecked(true);
                        punchKind = "RegOut";
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.wrong_data);
                }
            }

            @Override public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.noConnectionToServer);
            }
        });
    }

    @Override public boolean canSubmit() {
        // The checks run in order, and the first one that fails shows its toast and returns false.
        // The result is true only when all pass. The current time is formatted with DateUtil so it
        // can be compared with the entered text.
        String currentTime = DateUtil.format(new Date());
        if (TextUtils.isEmpty(reasonView.getTextContent().trim())) {
            ToastUtil.show(R.string.no_content);
        } else if (TextUtils.isEmpty(actualTimeView.getTextContent().trim())) {
            ToastUtil.show(R.string.no_punchTime);
        } else if (TextUtils.isEmpty(punchKind)) {
            ToastUtil.show(R.string.no_punchType);
        } else if (DateUtil.isBefore(currentTime, actualTimeView.getTextContent().trim())) {
            ToastUtil.show(R.string.realTimeBeforeCurrent);
        } else if (TextUtils.isEmpty(referenceView.getTextContent().trim())) {
            ToastUtil.show(R.string.noReference);
        } else if (demonstrateStaffId.equalsIgnoreCase(CurrentUser.newInstance(getActivity()).getJobNumber())) {
            ToastUtil.show(R.string.noSelf);
        } else {
            return true;
        }
        return false;
    }

    /*
    * saveOrRun:  save表示保存  run 表示启动
    * */
    @Override protected void performAction(final String action) {
        String address = ApiConst.getUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        HashMap<String, String> params = new HashMap<>();
        // attendType is always "unpunch"; the text fields are sent trimmed, and the staff fields
        // come from the search or the loaded form.
        params.put("attendType", "unpunch");
        params.put("saveOrRun", action);
        params.put("punchKind", punchKind);
        params.put("actTime", actualTimeView.getTextContent().trim());
        params.put("unpunchReason", reasonView.getTextContent().trim());
        params.put("demonstrateStaffId", demonstrateStaffId);
        params.put("demonstrateStaffName", demonstrateStaffName);
        // A new request (status 1) is posted without an id. An existing one sends its id, plus
        // isList "0" only when it is run.
        if (status != 1) {
            params.put("id", requisitionId);
            if ("run".equals(action)) {
                params.put("isList", "0");
            }
        }
        // A request whose inherited dataStatus is "abort" is sent with dataStatus "new".
        if ("abort".equalsIgnoreCase(dataStatus)) {
            params.put("dataStatus", "new");
        }
        if (status == 3) {
            LogUtil.debug("overParams=" + params.toString());
        }

        // A loading dialog appears only for "run" and "save"; any other action posts without one,
        // while the callbacks still call dismissDialog.
        if ("run".equals(action)) {
            MyUtils.showDialogLoading(getActivity(), R.string.loadingStart);
        }
        if ("save".equals(action)) {
            MyUtils.showDialogLoading(getActivity(), R.string.loadingSave);
        }
        mActivity.volleyPost(address, params, new VolleyResponse() {
            @Override public void onVolleyResponse(String response) {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                try {
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    // Maps the result to an outcome. "1" gives 0, so the screen finishes with
                    // RESULT_OK. "0" gives 1, so the server message is shown in an alert. Any
                    // other value stays -1 and shows the failure toast. A null result makes the
                    // string switch throw NullPointerException, which the catch below turns into
                    // the failure toast.
                    int success = -1;
                    switch (successMessage.getResult()) {
                        case "1":
                            success = 0;
                            break;
                        case "0":
                            success = 1;
                            break;
                    }
                    switch (success) {
                        case 0:
                            getActivity().setResult(Activity.RESULT_OK);
                            ToastUtil.show(R.string.success_operation);
                            getActivity().finish();
                            break;
                        case 1:
                            showAlert(successMessage.getMessage());
                            break;
                        default:
                            ToastUtil.show(R.string.failure_operation);
                            break;
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.show(R.string.noConnectionToServer);
            }
        });
    }
}
