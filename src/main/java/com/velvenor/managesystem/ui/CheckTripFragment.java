/*
 * Shows a trip requisition form and lets the user edit, save, submit or delete it. When status is
 * 1, both times are filled with the current moment and the day count is set to 1; for any other
 * status the saved values are loaded from the server. Tapping a time opens a date dialog whose
 * result comes back through onActivityResult, which writes the new time and asks the server for
 * the natural day count between the two times. The shared field tripType decides the time labels,
 * the checks in canSubmit and which time fields performAction posts. status, type, requisitionId,
 * ifAllow and mActivity are read here but never assigned.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class CheckTripFragment extends CheckDetailFragment {

    private MultiLinesViewNew reasonView;

    private RadioButton applyRadio;
    private RadioButton supplyRadio;

    private EditText toAreaInput;
    private EditText fromAreaInput;

    private SingleLineViewNew beginTimeView;
    private SingleLineViewNew endTimeView;
    private SingleLineViewNew naturalDaysView;

    /**
     * Trip type code: "0" for the apply flow and "1" for the supply flow. It starts as "0" to
     * match the apply radio, and changes when the radio group changes or when loadEditForm reads
     * the server value. Any other value matches none of the "0"/"1" branches below.
     */
    private String tripType = "0";

    /**
     * Stays null until a loadEditForm response parses. performAction reads its plan times when
     * status is 5, so that path depends on the load having finished.
     */
    private RequisitionDetail detail;

    /**
     * Binds the form views and locks fields by status. Status 3 or 4 locks every input. Status 5
     * locks the reason, trip type and both areas, but leaves the two times and the day count
     * editable.
     */
    private void initViews(View view) {
        toAreaInput = (EditText) view.findViewById(R.id.et_to_checkTrip);
        fromAreaInput = (EditText) view.findViewById(R.id.et_from_checkTrip);

        reasonView = (MultiLinesViewNew) view.findViewById(R.id.et_overTimeReason_checkOver);
        beginTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_actualBeginTime_checkOver);
        endTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_actualEndTime_checkOver);
        naturalDaysView = (SingleLineViewNew) view.findViewById(R.id.et_naturalTripDays_checkTrip);

        RadioGroup tripTypeRg = (RadioGroup) view.findViewById(R.id.rg_type);
        applyRadio = (RadioButton) view.findViewById(R.id.rb_apply);
        supplyRadio = (RadioButton) view.findViewById(R.id.rb_supply);

        if (status == 4 || status == 3) {
            reasonView.setInputEnabled(false);
            beginTimeView.setInputEnabled(false);
            endTimeView.setInputEnabled(false);
            naturalDaysView.setInputEnabled(false);

            applyRadio.setEnabled(false);
            supplyRadio.setEnabled(false);
            fromAreaInput.setEnabled(false);
            toAreaInput.setEnabled(false);
        }

        if (status == 5) {
            reasonView.setInputEnabled(false);

            applyRadio.setEnabled(false);
            supplyRadio.setEnabled(false);
            fromAreaInput.setEnabled(false);
            toAreaInput.setEnabled(false);
        }

        // Request code 2 marks the begin time and 1 the end time. onActivityResult uses the code
        // to decide which view receives the chosen date.
        beginTimeView.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(beginTimeView.getTvContent().getText().toString().trim(), R.string.chooseTime, 2);
            }
        });

        endTimeView.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(endTimeView.getTvContent().getText().toString().trim(), R.string.chooseTime, 1);
            }
        });

        // Keeps tripType and the time labels in step with the selected radio. It also fires when
        // loadEditForm checks a radio in code and that changes the checked button.
        tripTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_apply: {
                        tripType = "0";
                        break;
                    }
                    case R.id.rb_supply: {
                        tripType = "1";
                        break;
                    }
                }
                updateTimeLabels(tripType);
            }
        });
    }

    /**
     * 更新两个时间的标签，根据出差方式
     *
     * @param tripType 出差方式，0申请流程发起，1登记流程发起
     */
    private void updateTimeLabels(String tripType) {
        // Type "0" shows planned-time titles and hints, and type "1" shows project and actual-time
        // wording. Any other value leaves the current labels unchanged.
        if ("0".equalsIgnoreCase(tripType)) {
            beginTimeView.getTvTitle().setText(R.string.planBeginTime);
            endTimeView.getTvTitle().setText(R.string.planEndTime);
            beginTimeView.getTvContent().setHint(R.string.planBeginTimeHint);
            endTimeView.getTvContent().setHint(R.string.planEndTimeHint);
        }

        if ("1".equalsIgnoreCase(tripType)) {
            beginTimeView.getTvTitle().setText(R.string.projectStartTime);
            endTimeView.getTvTitle().setText(R.string.projectEndTime);
            beginTimeView.getTvContent().setHint(R.string.actualBeginTimeHint);
            endTimeView.getTvContent().setHint(R.string.actualEndTimeHint);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews has to run before endProcess, because endProcess and the load it starts write
        // into the views that initViews binds.
        setTitleCustom(R.string.requisitiontrip);
        View view = inflater.inflate(R.layout.fragment_check_trip, container, false);
        initViews(view);
        setRadioGroupVisible(view, ifAllow);
        endProcess();
        return view;
    }

    private void endProcess() {
        // With status 1 nothing is fetched. Both times get the current moment in "yyyy-MM-dd
        // HH:mm:ss" form, and the day count starts at "1".
        if (status == 1) {
            beginTimeView.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            endTimeView.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            naturalDaysView.getTvContent().setText("1");
        } else {
            loadEditForm();
        }
    }

    private void loadEditForm() {
        // Posts attendType (the inherited type) and the requisition id. It then fills the form
        // from the RequisitionDetail parsed from the reply, while a loading indicator stays up.
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("attendType", type);
        params.put("id", requisitionId);
        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissLoading();
                try {
                    // Only a JSON syntax error is caught here. It is logged and reported with a
                    // wrong-data toast, and the form keeps whatever it already showed.
                    detail = new Gson().fromJson(response, RequisitionDetail.class);
                    tripType = detail.getBtripType();
                    fromAreaInput.setText(detail.getFromArea());
                    toAreaInput.setText(detail.getToArea());
                    reasonView.getTvContent().setText(detail.getBtripReason());

                    if (status == 5) {
                        // For status 5, the plan times are shown only when both actual times are
                        // empty; otherwise the actual times are shown. For example, if actSTime is
                        // empty but actETime is set, the begin view gets the empty actual start
                        // and the end view gets actETime.
                        beginTimeView.getTvContent().setText((MyStringUtil.isEmpty(detail.getActSTime()) && MyStringUtil.isEmpty(detail.getActETime())) ? detail.getPlanSTime() : detail.getActSTime());
                        endTimeView.getTvContent().setText((MyStringUtil.isEmpty(detail.getActSTime()) && MyStringUtil.isEmpty(detail.getActETime())) ? detail.getPlanETime() : detail.getActETime());
                    } else {
                        // For other statuses, type "0" shows the plan times, and every other type
                        // value shows the actual times.
                        beginTimeView.getTvContent().setText("0".equalsIgnoreCase(tripType) ? detail.getPlanSTime() : detail.getActSTime());
                        endTimeView.getTvContent().setText("0".equalsIgnoreCase(tripType) ? detail.getPlanETime() : detail.getActETime());
                    }

                    if ("1".equalsIgnoreCase(tripType)) {
                        supplyRadio.setChecked(true);
                    }

                    if ("0".equalsIgnoreCase(tripType)) {
                        applyRadio.setChecked(true);
                    }
                    // The setChecked calls above can already relabel through the radio listener
                    // using tripType. This call runs after them, so with status 5 the type "1"
                    // wording always wins, matching the actual times shown above.
                    updateTimeLabels(status == 5 ? "1" : tripType);

                    naturalDaysView.getTvContent().setText(detail.getNaturalDays());
                } catch (JsonSyntaxException e) {
                    LogUtil.error("error", e);
                    ToastUtil.showRes(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                // On a network failure the loading indicator is closed and the form keeps its
                // initial blank values.
                ToastUtil.showRes(R.string.noConnectionToServer);
            }
        });
    }

    /**
     * An empty or unparseable time falls back to the current moment. The dialog targets this
     * fragment with requestCode, so its chosen date comes back to onActivityResult under that
     * code.
     */
    private void showTimePicker(String timeStr, int titleId, int requestCode) {
        Date date = DateUtil.parse(timeStr);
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
        // Only RESULT_OK is handled, and super.onActivityResult is called only inside this branch.
        // Other result codes reach neither this class nor its parent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // The extra key must match the one the time dialog uses to return its Date. The
                // view text is updated first so that the following read of both views includes the
                // new value.
                String timeStr = DateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"));
                beginTimeView.getTvContent().setText(timeStr);
                fetchNaturalDays(requestCode, beginTimeView.getTvContent().getText().toString().trim(), endTimeView.getTvContent().getText().toString().trim());
            }

            if (requestCode == 1) {
                String timeStr = DateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"));
                endTimeView.getTvContent().setText(timeStr);
                fetchNaturalDays(requestCode, beginTimeView.getTvContent().getText().toString().trim(), endTimeView.getTvContent().getText().toString().trim());
            }

            // Results with codes 6 and 7 are routed to deleting the record and to a "run"
            // submission.
            if (requestCode == 6) {
                deleteRecord();
            }

            if (requestCode == 7) {
                performAction("run");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the server for the natural day count between the two given times. It does nothing if
     * either time is empty or if DateUtil reports the end as before the start, so the day count
     * keeps its previous value in those cases.
     */
    private void fetchNaturalDays(int requestCode, String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return;
        }

        if (DateUtil.isBefore(endTime, startTime)) {
            return;
        }

        // For request codes 3 and 0, the request is skipped whenever both time views already hold
        // text.
        if (requestCode == 3 || requestCode == 0) {
            String beginTime = beginTimeView.getTvContent().getText().toString().trim();
            String overTime = endTimeView.getTvContent().getText().toString().trim();
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(overTime)) {
                return;
            }
        }

        String url = ApiConst.getUrl("/platform/worktime/workTime/getNaturalDays.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("sTime", startTime);
        params.put("eTime", endTime);

        MyUtils.showLoadingText(getActivity(), R.string.loadingTripDays);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissLoading();
                try {
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    String success = message.getResult();
                    // A result of "1" puts the day count from the message into the view. A result
                    // of "0" sets "0.0" and shows the server's message. Any other result leaves
                    // the view unchanged.
                    if ("1".equals(success)) {
                        String naturalDays = message.getMessage();
                        naturalDaysView.getTvContent().setText(naturalDays);
                    }

                    if ("0".equals(success)) {
                        naturalDaysView.getTvContent().setText("0.0");
                        ToastUtil.showText(message.getMessage());
                    }
                } catch (Exception e) {
                    LogUtil.error("nautralDay", e);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
            }
        });
    }

    /**
     * Requires a non-empty reason. For type "0" or "1" it also needs both times filled and the
     * start before the end. Both branches read the same two views; only the toast wording differs.
     * With any other type value, the reason alone is enough.
     */
    @Override
    public boolean canSubmit() {
        String reason = reasonView.getTvContent().getText().toString().trim();
        String planBeginTime = beginTimeView.getTvContent().getText().toString().trim();
        String planOverTime = endTimeView.getTvContent().getText().toString().trim();
        String realBeginTime = beginTimeView.getTvContent().getText().toString().trim();
        String realOverTime = endTimeView.getTvContent().getText().toString().trim();

        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showRes(R.string.no_content);
            return false;
        }

        if ("0".equalsIgnoreCase(tripType)) {
            if (TextUtils.isEmpty(planBeginTime)) {
                ToastUtil.showRes(R.string.chooseStartTime);
                return false;
            }

            if (TextUtils.isEmpty(planOverTime)) {
                ToastUtil.showRes(R.string.chooseEndTime);
                return false;
            }

            if (!DateUtil.isBefore(planBeginTime, planOverTime)) {
                ToastUtil.showRes(R.string.realEndTimeAfterRealStartTime);
                return false;
            }
        }

        if ("1".equalsIgnoreCase(tripType)) {
            if (TextUtils.isEmpty(realBeginTime)) {
                ToastUtil.showRes(R.string.chooseRealStartTime);
                return false;
            }

            if (TextUtils.isEmpty(realOverTime)) {
                ToastUtil.showRes(R.string.chooseRealEndTime);
                return false;
            }

            if (!DateUtil.isBefore(realBeginTime, realOverTime)) {
                ToastUtil.showRes(R.string.realEndTimeAfterRealStartTime);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the save or run request from the form and posts it. The action value is passed
     * straight through as saveOrRun.
     */
    @Override
    protected void performAction(final String action) {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();

        paramsNotEmpty.put("attendType", "trip");
        paramsNotEmpty.put("saveOrRun", action);
        paramsNotEmpty.put("btripReason", reasonView.getTvContent().getText().toString().trim());
        paramsNotEmpty.put("fromArea", fromAreaInput.getText().toString().trim());
        paramsNotEmpty.put("toArea", toAreaInput.getText().toString().trim());
        paramsNotEmpty.put("btripType", tripType);

        // Type "0" sends the view times as plan times. Type "1" sends the same two view times as
        // both plan and actual times.
        if ("0".equalsIgnoreCase(tripType)) {
            paramsNotEmpty.put("planSTime", beginTimeView.getTvContent().getText().toString().trim());
            paramsNotEmpty.put("planETime", endTimeView.getTvContent().getText().toString().trim());
        }

        if ("1".equalsIgnoreCase(tripType)) {
            paramsNotEmpty.put("planSTime", beginTimeView.getTvContent().getText().toString().trim());
            paramsNotEmpty.put("planETime", endTimeView.getTvContent().getText().toString().trim());
            paramsNotEmpty.put("actSTime", beginTimeView.getTvContent().getText().toString().trim());
            paramsNotEmpty.put("actETime", endTimeView.getTvContent().getText().toString().trim());
        }

        String naturalDays = naturalDaysView.getTvContent().getText().toString().trim();
        // An empty day count is sent as "0.0".
        paramsNotEmpty.put("naturalDays", TextUtils.isEmpty(naturalDays) ? "0.0" : naturalDays);

        // For status 5 the request is marked as a flow. It sends the loaded detail's plan times
        // together with the view times as actual times. These puts come after the type-specific
        // ones above.
        if (status == 5) {
            paramsNotEmpty.put("isFlow", "true");
            paramsNotEmpty.put("planSTime", detail.getPlanSTime());
            paramsNotEmpty.put("planETime", detail.getPlanETime());
            paramsNotEmpty.put("actSTime", beginTimeView.getTvContent().getText().toString().trim());
            paramsNotEmpty.put("actETime", endTimeView.getTvContent().getText().toString().trim());
        }

        // A status other than 1 sends the existing requisition id. A "run" action on it also adds
        // isList "0" and dataStatus "waitCheck".
        if (status != 1) {
            paramsNotEmpty.put("id", requisitionId);

            if ("run".equals(action)) {
                paramsNotEmpty.put("isList", "0");
                paramsNotEmpty.put("dataStatus", "waitCheck");
            }
        }

        // Only "run" and "save" show a loading text. dismissLoading is still called in the
        // callbacks for any other action.
        if ("run".equals(action)) {
            MyUtils.showLoadingText(getActivity(), R.string.loadingStart);
        }

        if ("save".equals(action)) {
            MyUtils.showLoadingText(getActivity(), R.string.loadingSave);
        }

        mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissLoading();
                try {
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    String success = message.getResult();
                    int result = -1;
                    // Maps the server result to a local code: "1" becomes 0 (success) and "0"
                    // becomes 1 (the server's message is shown as an alert). Anything else keeps
                    // -1 and falls to the failure toast. A null result makes the string switch
                    // throw, which the catch below turns into the same failure toast.
                    switch (success) {
                        case "1":
                            result = 0;
                            break;
                        case "0":
                            result = 1;
                            break;
                    }
                    switch (result) {
                        case 0: {
                            // On success the host activity gets RESULT_OK before it finishes, so
                            // the screen that opened it can react to the change.
                            getActivity().setResult(Activity.RESULT_OK);
                            ToastUtil.showRes(R.string.success_operation);
                            getActivity().finish();
                            break;
                        }
                        case 1: {
                            showAlert(message.getMessage());
                            break;
                        }
                        default: {
                            ToastUtil.showRes(R.string.failure_operation);
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.showRes(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.showRes(R.string.noConnectionToServer);
            }
        });
    }

    /**
     * Deletes this requisition on the server and closes the activity with RESULT_OK when the
     * server reports result "1".
     */
    private void deleteRecord() {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
        HashMap<String, String> params = new HashMap<>();
        // The ids value joins the type and the id with '#'. For example, type "A" and id "12" give
        // "A#12".
        params.put("ids", type + "#" + requisitionId);

        MyUtils.showLoadingText(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissLoading();
                try {
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    // Any result other than "1" shows the failure toast. A null result throws
                    // inside the try and ends the same way.
                    if (message.getResult().equals("1")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.showRes(R.string.success_operation);
                        getActivity().finish();
                    } else {
                        ToastUtil.showRes(R.string.failure_operation);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.showRes(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissLoading();
                ToastUtil.showRes(R.string.noConnectionToServer);
            }
        });
    }

}
