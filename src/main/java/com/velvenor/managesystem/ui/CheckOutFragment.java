/*
 * Shows and submits one out-of-office requisition form: a reason, a begin time, an end time and an
 * hours figure. A radio group switches the form between apply mode ("F") and supply mode ("T").
 * onCreateView builds the views, then endProcess either fills defaults for status 1 or fetches the
 * saved form from the server. Picking a time opens a dialog whose result returns through
 * onActivityResult, which writes the time and asks the server for the work days and hours between
 * the two times. canSubmit validates the fields, performAction posts them for save or run, and
 * deleteRecord posts a delete; ifLaterWrite and planOutDays carry state between loading, picking
 * and submitting.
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
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WorkHour;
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

public class CheckOutFragment extends CheckDetailFragment {
    private MultiLinesViewNew overTimeReasonView;
    /**
     * These three views are used in both modes: in apply mode they hold the planned times and
     * hours, and in supply mode the actual ones. updateLabels only swaps their titles and hints.
     */
    private SingleLineViewNew actualBeginTimeView, actualEndTimeView, actualOutHoursView;

    /**
     * ifLaterWrite is "F" for apply and "T" for supply, set by the radio group or by the loaded
     * form. planOutDays stays empty until a work-hour lookup succeeds; it is then sent as the
     * planned days and, in supply mode, also as the actual days.
     */
    private String planOutDays = "", ifLaterWrite = "F";
    private RadioButton applyRadioButton, supplyRadioButton;

    /**
     * Binds the views and wires their listeners. It must run before endProcess or updateLabels
     * touch any of the fields.
     */
    private void initViews(final View v) {
        overTimeReasonView = (MultiLinesViewNew) v.findViewById(R.id.et_overTimeReason_checkOver);
        RadioGroup rgType = (RadioGroup) v.findViewById(R.id.rg_type);
        applyRadioButton = (RadioButton) v.findViewById(R.id.rb_apply);
        supplyRadioButton = (RadioButton) v.findViewById(R.id.rb_supply);
        applyRadioButton.setText(R.string.applyOut);
        supplyRadioButton.setText(R.string.supplyOut);
        actualBeginTimeView = (SingleLineViewNew) v.findViewById(R.id.tv_actualBeginTime_checkOver);
        actualEndTimeView = (SingleLineViewNew) v.findViewById(R.id.tv_actualEndTime_checkOver);
        actualOutHoursView = (SingleLineViewNew) v.findViewById(R.id.et_actualOverTimeHours_checkOver);

        // Status 3 or 4 makes the reason, time and hours inputs and both radio buttons uneditable.
        if (status == 3 || status == 4) {
            overTimeReasonView.setInputEnabled(false);
            actualBeginTimeView.setInputEnabled(false);
            actualBeginTimeView.setInputEnabled(false);
            actualEndTimeView.setInputEnabled(false);
            actualOutHoursView.setInputEnabled(false);
            applyRadioButton.setEnabled(false);
            supplyRadioButton.setEnabled(false);
        }
        actualBeginTimeView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 marks a begin-time pick, and the current text seeds the picker.
                openTimePicker(actualBeginTimeView.getTextContent().trim(), R.string.chooseTime, 2);
            }
        });
        actualEndTimeView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTimePicker(actualEndTimeView.getTextContent().trim(), R.string.chooseTime, 1);
            }
        });
        // Any other checked id leaves ifLaterWrite unchanged, but the labels are still refreshed.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_apply:
                        ifLaterWrite = "F";
                        break;
                    case R.id.rb_supply:
                        ifLaterWrite = "T";
                        break;
                    default:
                        break;
                }
                updateLabels(ifLaterWrite);
            }
        });
    }

    /**
     * Compares case-insensitively. A value that is neither T nor F, including null, leaves the
     * titles and hints as they were.
     */
    private void updateLabels(String ifLaterWrite) {
        if ("F".equalsIgnoreCase(ifLaterWrite)) {
            actualBeginTimeView.setTextTitle(R.string.planBeginTime);
            actualEndTimeView.setTextTitle(R.string.planEndTime);
            actualBeginTimeView.getTvContent().setHint(R.string.planBeginTimeHint);
            actualEndTimeView.getTvContent().setHint(R.string.planEndTimeHint);
            actualOutHoursView.setTextTitle(R.string.planOutHours);
        }
        if ("T".equalsIgnoreCase(ifLaterWrite)) {
            actualBeginTimeView.setTextTitle(R.string.projectStartTime);
            actualEndTimeView.setTextTitle(R.string.projectEndTime);
            actualBeginTimeView.getTvContent().setHint(R.string.actualBeginTimeHint);
            actualEndTimeView.getTvContent().setHint(R.string.actualEndTimeHint);
            actualOutHoursView.setTextTitle(R.string.actualOutHours);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleCustom(R.string.requisitionout);
        View v = inflater.inflate(R.layout.fragment_check_out, container, false);
        // The views must exist before setRadioGroupVisible and endProcess use them.
        initViews(v);
        setRadioGroupVisible(v, ifAllow);
        endProcess();
        return v;
    }

    /**
     * Status 1 starts a blank form with both times set to now and hours set to "0.0". Every other
     * status loads the stored form, so the fields stay empty until the response arrives.
     */
    private void endProcess() {
        if (status == 1) {
            actualBeginTimeView.setTextContent(MyDateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            actualEndTimeView.setTextContent(MyDateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            actualOutHoursView.setTextContent("0.0");
        } else {
            loadEditForm();
        }
    }

    /**
     * Posts attendType and id, then fills the shared views from the RequisitionDetail. Plan fields
     * are used in apply mode and actual fields otherwise.
     */
    private void loadEditForm() {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("attendType", type);
        map.put("id", requisitionId);
        MyUtils.showProgress(getActivity());
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) {
                MyUtils.dismissProgress();
                try {
                    RequisitionDetail detail = new Gson().fromJson(s, RequisitionDetail.class);
                    overTimeReasonView.setTextContent(detail.getOutworkReason());
                    // The server value replaces the local mode, so a later performAction sends the
                    // mode the record was stored with.
                    ifLaterWrite = detail.getIfLaterWrite();
                    actualBeginTimeView.setTextContent("F".equalsIgnoreCase(ifLaterWrite) ? detail.getPlanSTime()
                            : detail.getActSTime());
                    actualEndTimeView.setTextContent("F".equalsIgnoreCase(ifLaterWrite) ? detail.getPlanETime()
                            : detail.getActETime());
                    actualOutHoursView.setTextContent("F".equalsIgnoreCase(ifLaterWrite) ? detail.getPanOutNum()
                            : detail.getActOutNum());
                    // Checking a radio button fires the group listener, which sets ifLaterWrite
                    // again. The explicit updateLabels call below still refreshes the labels when
                    // the button was already checked and no change event fires.
                    if ("T".equalsIgnoreCase(ifLaterWrite)) {
                        supplyRadioButton.setChecked(true);
                    }
                    if ("F".equalsIgnoreCase(ifLaterWrite)) {
                        applyRadioButton.setChecked(true);
                    }
                    updateLabels(ifLaterWrite);
                } catch (JsonSyntaxException e) {
                    LogUtil.logError("error", e);
                    ToastUtil.showToast(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgress();
                ToastUtil.showToast(R.string.noConnectionToServer);
            }
        });
    }

    /**
     * The request code given to setTargetFragment comes back to onActivityResult, which is how
     * begin (2) and end (1) picks are told apart. When DateUtil.parse returns null, for example
     * for empty text, the picker starts at the current time.
     */
    private void openTimePicker(String time, int titleId, int requestCode) {
        Date date = DateUtil.parse(time);
        if (date == null) {
            date = new Date();
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = BaseTimeDialogFragment.newInstance(date, titleId);
        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog returns early, so super.onActivityResult only ever sees OK results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 2: begin time picked, 1: end time picked
        if (requestCode == 2) {
            // The dialog returns a Date under this extra, and DateUtil.format turns it back into
            // display text.
            String time = DateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"));
            actualBeginTimeView.setTextContent(time);

            // Hours are recalculated after every pick, using whatever the other time field
            // currently holds.
            loadWorkHours(requestCode, actualBeginTimeView.getTextContent().trim(), actualEndTimeView.getTextContent().
                    trim());
        }
        if (requestCode == 1) {
            String time = DateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"));
            actualEndTimeView.setTextContent(time);

            loadWorkHours(requestCode, actualBeginTimeView.getTextContent().trim(), actualEndTimeView.getTextContent().
                    trim());
        }
        // Codes 6 and 7 trigger deleteRecord and a "run" submission.
        if (requestCode == 6) {
            deleteRecord();
        }
        if (requestCode == 7) {
            performAction("run");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Queries the current user's work time between the two times with ifSimpleDivide set to true.
     * It does nothing when either time is empty or when DateUtil.isBefore(endTime, startTime) is
     * true, so the old hours and days are kept.
     */
    private void loadWorkHours(final int requestCode, String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !DateUtil.isBefore(endTime, startTime)) {
            String url = ApiConst.buildUrl("/platform/worktime/workTime/getByJobno_BeginDate_EndDate.ht");
            HashMap<String, String> map = new HashMap<>();
            map.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
            map.put("startDate", startTime);
            map.put("endDate", endTime);
            map.put("ifSimpleDivide", "true");
            MyUtils.showProgress(getActivity(), R.string.loadingWorkHour);
            mActivity.volleyPost(url, map, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String s) {
                    MyUtils.dismissProgress();
                    try {
                        WorkHour workHour = new Gson().fromJson(s, WorkHour.class);
                        // Result 1 stores the days for submission and shows the hours. Result 0
                        // and any exception show the same toast, and other result values change
                        // nothing.
                        if (workHour.getResult() == 1) {
                            String days = workHour.getMessage().getDays() + "";
                            String hours = workHour.getMessage().getHours() + "";
                            planOutDays = days;
                            // Always true for the current callers, which pass only 1 or 2.
                            if (requestCode == 2 || requestCode == 1) {
                                actualOutHoursView.setTextContent(hours);
                            }
                        } else if (workHour.getResult() == 0) {
                            ToastUtil.showToast("未找到当前人员所属考勤分组,请联系管理员核实!");
                        }
                    } catch (Exception e) {
                        LogUtil.logError("workTimeOverError=" + e, e);
                        ToastUtil.showToast("未找到当前人员所属考勤分组,请联系管理员核实!");
                    }
                }

                @Override
                public void onVolleyError(VolleyError volleyError) {
                    MyUtils.dismissProgress();
                }
            });
        }
    }

    @Override
    public boolean canSubmit() {
        String needOverReason = overTimeReasonView.getTextContent().trim();
        String startTime = actualBeginTimeView.getTextContent().trim();
        String endTime = actualEndTimeView.getTextContent().trim();
        String needOverHours = actualOutHoursView.getTextContent().trim();
        if (TextUtils.isEmpty(needOverReason)) {
            ToastUtil.showToast(R.string.no_content);
        } else if (TextUtils.isEmpty(endTime)) {
            ToastUtil.showToast(R.string.choseEndDate);
        } else if (TextUtils.isEmpty(startTime)) {
            ToastUtil.showToast(R.string.choseBeginDate);
        } else if (!DateUtil.isBefore(startTime, endTime)) {
            ToastUtil.showToast(R.string.realEndTimeAfterRealStartTime);
        } else if (TextUtils.isEmpty(needOverHours)) {
            ToastUtil.showToast(R.string.no_out_hours);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void performAction(final String action) {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("attendType", "out");
        map.put("saveOrRun", action);
        map.put("outworkReason", overTimeReasonView.getTextContent().trim());
        map.put("planSTime", actualBeginTimeView.getTextContent().trim());
        map.put("planETime", actualEndTimeView.getTextContent().trim());
        map.put("panOutNum", actualOutHoursView.getTextContent().trim());
        map.put("planOutDays", planOutDays);
        map.put("ifLaterWrite", ifLaterWrite);
        if ("T".equalsIgnoreCase(ifLaterWrite)) {
            map.put("actSTime", actualBeginTimeView.getTextContent().trim());
            map.put("actETime", actualEndTimeView.getTextContent().trim());
            map.put("actOutNum", actualOutHoursView.getTextContent().trim());
            map.put("actOutDays", planOutDays);
        }
        // Only statuses other than 1 send the record id, plus isList 0 when running.
        if (status != 1) {
            map.put("id", requisitionId);
            if ("run".equals(action)) {
                map.put("isList", "0");
            }
        }
        // A record whose data status is abort is resubmitted as new.
        if ("abort".equalsIgnoreCase(dataStatus)) {
            map.put("dataStatus", "new");
        }
        LogUtil.debug("outParams=" + map.toString());
        // Only run and save show a progress dialog, but the callbacks call dismissProgress for
        // every action.
        if ("run".equals(action)) {
            MyUtils.showProgress(getActivity(), R.string.loadingStart);
        }
        if ("save".equals(action)) {
            MyUtils.showProgress(getActivity(), R.string.loadingSave);
        }
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) {
                MyUtils.dismissProgress();
                try {
                    SuccessMessage message = new Gson().fromJson(s, SuccessMessage.class);
                    // Result "0" shows the server's message in an alert. Result "1" returns
                    // RESULT_OK to the calling activity and closes this screen. Any other value,
                    // or a body that fails to parse, shows the failure toast.
                    switch (message.getResult()) {
                        case "0":
                            showAlert(message.getMessage());
                            break;
                        case "1":
                            getActivity().setResult(Activity.RESULT_OK);
                            ToastUtil.showToast(R.string.success_operation);
                            getActivity().finish();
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
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgress();
                ToastUtil.showToast(R.string.noConnectionToServer);
            }
        });
    }

    /**
     * Sends the record as one type#id key; for example, type out and id 12 give out#12.
     */
    private void deleteRecord() {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", type + "#" + requisitionId);
        MyUtils.showProgress(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) throws JSONException {
                MyUtils.dismissProgress();
                try {
                    SuccessMessage message = new Gson().fromJson(s, SuccessMessage.class);
                    // A null result makes equals throw inside the try block, which then shows the
                    // failure toast.
                    if (message.getResult().equals("1")) {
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
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgress();
                ToastUtil.showToast(R.string.noConnectionToServer);
            }
        });
    }
}
