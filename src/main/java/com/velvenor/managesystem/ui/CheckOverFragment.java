/*
 * Lets the user view or fill in an overtime requisition's reason and actual start and end times,
 * then save it, start it or delete it through HTTP POST calls. onCreateView inflates the form and
 * binds its rows. Unless status is 1, it then loads the stored values from the server. Picking a
 * start or end time opens a dialog whose result comes back to onActivityResult under request code
 * 2 or 1, which then asks the server for the hours between the two times. The inherited status,
 * type and requisitionId fields are read by several methods here to choose which rows are editable
 * and which parameters are sent.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class CheckOverFragment extends CheckDetailFragment {
    /**
     * These four form rows are read again, trimmed, by canSubmit and performAction, so whatever
     * they show is what gets checked and submitted.
     */
    private MultiLinesViewNew overTimeReasonView;
    private SingleLineViewNew actualBeginTimeView;
    private SingleLineViewNew actualEndTimeView;
    private SingleLineViewNew actualOverTimeHoursView;

    /**
     * Looks up the rows in the inflated layout and wires the two time rows to the picker; it has
     * to run before endProcess, which writes into actualOverTimeHoursView.
     */
    private void bindViews(View v) {
        overTimeReasonView = (MultiLinesViewNew) v.findViewById(R.id.et_overTimeReason_checkOver);
        actualBeginTimeView = (SingleLineViewNew) v.findViewById(R.id.tv_actualBeginTime_checkOver);
        actualEndTimeView = (SingleLineViewNew) v.findViewById(R.id.tv_actualEndTime_checkOver);
        actualOverTimeHoursView = (SingleLineViewNew) v.findViewById(R.id.et_actualOverTimeHours_checkOver);

        // For status 3 or 4 all four rows are made read-only; the click listeners below are
        // attached whatever the status.
        if (status == 4 || status == 3) {
            overTimeReasonView.setInputEnabled(false);
            actualBeginTimeView.setInputEnabled(false);
            actualEndTimeView.setInputEnabled(false);
            actualOverTimeHoursView.setInputEnabled(false);
        }

        actualBeginTimeView.setOnClickContentListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on this row's current text, and request code 2 marks
                        // the result in onActivityResult as a start time.
                        showTimePicker(actualBeginTimeView.getTextContent().trim(), R.string.chooseTime, 2);
                    }
                });

        actualEndTimeView.setOnClickContentListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 marks the picker result as an end time when it returns to
                        // onActivityResult.
                        showTimePicker(actualEndTimeView.getTextContent().trim(), R.string.chooseTime, 1);
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setTitleCustom(R.string.requisitionover);
        View v = inflater.inflate(R.layout.fragment_check_over, container, false);
        bindViews(v);
        // endProcess runs after bindViews because it writes into the hours row that bindViews
        // looks up.
        endProcess();
        return v;
    }

    private void endProcess() {
        // The hours row starts at "0.0"; for status 1 nothing is loaded, so this value stays until
        // both times are picked.
        actualOverTimeHoursView.setTextContent("0.0");
        // Only a requisition whose status is not 1 has stored values to fetch by requisitionId.
        if (status != 1) {
            loadFormInfo();
        }

    }

    /**
     * Posts attendType and id, then copies the reason, actual times and hours from the parsed
     * RequisitionDetail into the four rows, replacing the "0.0" set by endProcess.
     */
    private void loadFormInfo() {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("attendType", type);
        params.put("id", requisitionId);
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                // The loading indicator is dismissed before parsing, so a parse failure still
                // clears it.
                MyUtils.dismissLoading();
                try {
                    RequisitionDetail r = new Gson().fromJson(response, RequisitionDetail.class);
                    overTimeReasonView.setTextContent(r.getOvertimeReason());
                    actualBeginTimeView.setTextContent(r.getActSTime());
                    actualEndTimeView.setTextContent(r.getActETime());
                    actualOverTimeHoursView.setTextContent(r.getActWorkNum());
                } catch (JsonSyntaxException e) {
                    LogUtil.logError("error", e);
                    ToastUtil.showToast(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.showToast(R.string.noConnectionToServer);
            }
        });
    }


    /**
     * Uses the row's current text as the dialog's initial date, falling back to the current time
     * when DateUtil.parse returns null. Setting this fragment as target with requestCode routes
     * the chosen date back to onActivityResult.
     */
    private void showTimePicker(String time, int title, int requestCode) {
        Date date = DateUtil.parse(time);
        if (date == null) {
            date = new Date();
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = BaseTimeDialogFragment.newInstance(date, title);
        dialog.setTargetFragment(CheckOverFragment.this, requestCode);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch below, including the call to super, runs only when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            // actual start time picked
            if (requestCode == 2) {
                // The picked Date arrives under this extra key and is formatted to text, which is
                // then read back from the row, trimmed, as the start argument to loadWorkHours.
                Date time = (Date) data
                        .getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String timeStr = DateUtil.format(time);
                actualBeginTimeView.setTextContent(timeStr);
                // Both row texts are passed, so after picking only one side the other may still be
                // empty and loadWorkHours sends nothing.
                loadWorkHours(requestCode, actualBeginTimeView.getTextContent().trim(),
                        actualEndTimeView.getTextContent().trim());
            }
            // actual end time picked
            if (requestCode == 1) {
                Date time = (Date) data
                        .getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String timeStr = DateUtil.format(time);
                actualEndTimeView.setTextContent(timeStr);
                loadWorkHours(requestCode, actualBeginTimeView.getTextContent().trim(),
                        actualEndTimeView.getTextContent().trim());
            }

            // Request code 6 deletes the requisition; neither 6 nor 7 is opened by this class.
            if (requestCode == 6) {
                deleteAttend();
            }
            if (requestCode == 7) { /* 启动流程 */
                // Code 7 posts the form with saveOrRun set to "run".
                performAction("run");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the server for the overtime hours between two times and writes the returned message
     * into the hours row. The request is sent only when both times are non-empty and the end is
     * not before the start, so equal times pass here even though canSubmit rejects them. An end
     * time earlier than the start sends nothing, and the row keeps its previous value.
     */
    private void loadWorkHours(final int requestCode, String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !DateUtil.isBefore(endTime, startTime)) {
            String url = ApiConst.buildUrl("/platform/worktime/workTime/getOverTime.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("sTime", startTime);
            params.put("eTime", endTime);
            MyUtils.showLoading(getActivity(), R.string.loadingWorkHour);
            mActivity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) {
                    MyUtils.dismissLoading();
                    try {
                        SuccessMessage m = new Gson().fromJson(response, SuccessMessage.class);
                        // A result other than "1" is ignored, so the hours row keeps its old value
                        // without any message.
                        if (m.getResult().equals("1")) {
                            String workTimes = m.getMessage();
                            // Both callers in onActivityResult pass 1 or 2, so this check passes
                            // for either picker.
                            if (requestCode == 2 || requestCode == 1) {
                                actualOverTimeHoursView.setTextContent(workTimes);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.logError("workTimeOverError=" + e, e);
                    }
                }

                // A network error only clears the loading indicator, with no toast, unlike the
                // other requests in this class.
                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.dismissLoading();
                }
            });
        }
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem found: empty reason,
     * empty start, empty end, empty hours, then a start that is not strictly before the end.
     * Returns true only when none of these applies.
     */
    @Override
    public boolean canSubmit() {
        boolean canSubmit = false;
        String overTimeReason = overTimeReasonView.getTextContent().trim();
        String actualBeginTime = actualBeginTimeView.getTextContent().trim();
        String actualEndTime = actualEndTimeView.getTextContent().trim();
        String actualOverTimeHours = actualOverTimeHoursView.getTextContent().trim();

        if (TextUtils.isEmpty(overTimeReason)) {
            Toast.makeText(getActivity(), R.string.no_content, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(actualBeginTime)) {
            Toast.makeText(getActivity(), R.string.chooseRealStartTime, Toast.LENGTH_SHORT)
                    .show();

        } else if (TextUtils.isEmpty(actualEndTime)) {
            Toast.makeText(getActivity(), R.string.chooseRealEndTime, Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(actualOverTimeHours)) {
            Toast.makeText(getActivity(), R.string.no_outover_hours, Toast.LENGTH_SHORT)
                    .show();
        } else if (!DateUtil.isBefore(actualBeginTime, actualEndTime)) {
            ToastUtil.showToast(R.string.realEndTimeAfterRealStartTime);
        } else {
            canSubmit = true;
        }
        return canSubmit;
    }

    @Override
    protected void performAction(final String action) {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        HashMap<String, String> params = new HashMap<>();

        params.put("attendType", "over");
        params.put("saveOrRun", action);
        params.put("overtimeReason", overTimeReasonView.getTextContent().trim());
        // The plan start and end times are filled from the same actual times, and further down
        // panWorkNum gets the same value as actWorkNum.
        params.put("planSTime", actualBeginTimeView.getTextContent().trim());
        params.put("planETime", actualEndTimeView.getTextContent().trim());
        params.put("overtimeType", "1");
        params.put("actSTime", actualBeginTimeView.getTextContent().trim());
        params.put("actETime", actualEndTimeView.getTextContent().trim());
        String actualWorkNum = actualOverTimeHoursView.getTextContent().trim();
        // An empty hours row is sent as "0.0" rather than as an empty string.
        if (TextUtils.isEmpty(actualWorkNum)) {
            actualWorkNum = "0.0";
        }
        params.put("actWorkNum", actualWorkNum);
        params.put("panWorkNum", actualWorkNum);
        // Status 1 posts without an id. Any other status sends requisitionId, and a run also sends
        // isList "0" and dataStatus "waitCheck".
        if (status != 1) {
            params.put("id", requisitionId);
            if ("run".equals(action)) {
                params.put("isList", "0");
                params.put("dataStatus", "waitCheck");
            }
        }

        LogUtil.logDebug("overParams=" + params.toString());
        // Only "run" and "save" show a loading indicator; any other action posts without one,
        // though dismissLoading still runs on the reply.
        if ("run".equals(action)) {
            MyUtils.showLoading(getActivity(), R.string.loadingStart);
        }
        if ("save".equals(action)) {
            MyUtils.showLoading(getActivity(), R.string.loadingSave);
        }
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissLoading();

                try {
                    SuccessMessage m = new Gson().fromJson(response, SuccessMessage.class);
                    // A null result makes this switch throw a NullPointerException, which the
                    // catch below turns into the failure toast.
                    switch (m.getResult()) {
                        case "1":
                            // The host activity gets RESULT_OK before finish, so the screen that
                            // started it for a result receives that code.
                            getActivity().setResult(Activity.RESULT_OK);
                            ToastUtil.showToast(R.string.success_operation);
                            getActivity().finish();
                            break;

                        case "0":
                            showAlert(m.getMessage());
                            break;

                        default:
                            ToastUtil.showToast(R.string.failure_operation);
                            break;
                    }
                } catch (Exception e) {
                    LogUtil.logError("error", e);
                    ToastUtil.showToast(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.showToast(R.string.noConnectionToServer);
            }
        });
    }

    /**
     * Deletes the requisition by posting ids as type and requisitionId joined with "#"; for
     * example type "over" and id "42" give "over#42". On result "1" the host activity finishes
     * with RESULT_OK, and any other result shows a failure toast.
     */
    private void deleteAttend() {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", type + "#" + requisitionId);
        MyUtils.showLoading(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();

                try {
                    SuccessMessage m = new Gson().fromJson(response, SuccessMessage.class);
                    if (m.getResult().equals("1")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.showToast(R.string.success_operation);
                        getActivity().finish();
                    } else {
                        ToastUtil.showToast(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.logError("error", e);
                    ToastUtil.showToast(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.showToast(R.string.noConnectionToServer);
            }
        });
    }

}
