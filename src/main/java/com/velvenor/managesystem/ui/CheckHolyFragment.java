/*
 * Runs a leave-request form: it builds the form's views, then either fills them with the current
 * time for a new record or loads an existing record from the server, and finally submits, saves or
 * deletes that record. Time pickers, a leave-type dialog and an attachment picker open as target
 * dialogs. Their results return through onActivityResult by request code, and choosing a time also
 * fetches the work hours and days for the chosen range. The mode flag laterWriteFlag comes from
 * the radio group or the loaded record. It decides the field labels, which loaded values are
 * shown, which checks canSubmit runs and which parameters performAction sends.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WorkHour;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Specialises CheckDetailFragment for leave requests, using its status, type, requisitionId, file,
 * ifAllow, dataStatus and mActivity, and supplying its own canSubmit and performAction.
 */
public class CheckHolyFragment extends CheckDetailFragment {

    /**
     * Holds the reason text, which canSubmit requires to be non-blank and performAction sends as
     * overtimeReason.
     */
    private MultiLinesViewNew overtimeReasonView;
    /**
     * Shows only the leave type's display name; the type code that is validated and submitted
     * lives in holidayKind.
     */
    private SingleLineViewNew holyTypeView;
    private SingleLineViewNew holyDaysView;// 请假天数

    // F表示先申请 T表示请假后补流程
    private String laterWriteFlag = "F";
    // 请假类型code
    private String holidayKind = "";
    /**
     * Mirrors notCountBox through its listener: checking it gives T and unchecking gives F, and
     * the value is sent as ifUserCheck.
     */
    private String userCheckFlag = "F";// 不计入考勤人员
    /**
     * Shared by both modes: it shows planned hours under F and actual hours under T, is filled by
     * loadWorkHours, and is sent as panHolyNum and also as actHolyNum under T.
     */
    private SingleLineViewNew actualHoursView;// 实际工时
    private SingleLineViewNew beginTimeView;// 开始时间
    private SingleLineViewNew endTimeView;// 结束时间
    /**
     * Local path returned by the attachment picker; it stays null until a file is chosen, and only
     * a non-null path adds a file part to the submit request.
     */
    private String uploadPath;
    /**
     * Attachment name taken from the loaded record; it is sent back unchanged whenever status is
     * not 1.
     */
    private String accessoryName = "";
    //单据类型(先申请后补流程)
    private RadioButton applyRadio, supplyRadio;
    private TextView fileNameView, markView;
    /**
     * Its checked state drives userCheckFlag both when the user taps it and when loadEditForm sets
     * it from the server.
     */
    private CheckBox notCountBox;
    private TextView restDaysView;

    /**
     * Looks up every view, locks fields according to status and wires the listeners. It must run
     * before initDefaultValues, because that method and its network callback write into these
     * views.
     */
    private void initViews(View view) {
        holyTypeView = (SingleLineViewNew) view.findViewById(R.id.tv_holyType_checkHoly);
        notCountBox = (CheckBox) view.findViewById(R.id.cb_isNotCount_checkHoly);
        overtimeReasonView = (MultiLinesViewNew) view.findViewById(R.id.et_overTimeReason_checkOver);
        RadioGroup rgType = (RadioGroup) view.findViewById(R.id.rg_type);
        applyRadio = (RadioButton) view.findViewById(R.id.rb_apply);
        supplyRadio = (RadioButton) view.findViewById(R.id.rb_supply);
        applyRadio.setText(R.string.applyholy);
        supplyRadio.setText(R.string.supplyholy);
        beginTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_actualBeginTime_checkOver);
        endTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_actualEndTime_checkOver);
        actualHoursView = (SingleLineViewNew) view.findViewById(R.id.et_actualOverTimeHours_checkOver);
        holyDaysView = (SingleLineViewNew) view.findViewById(R.id.et_naturalHolyDays_checkHoly);
        LinearLayout ivAddFile = (LinearLayout) view.findViewById(R.id.iv_addFile_check);
        fileNameView = (TextView) view.findViewById(R.id.tv_file_check);
        markView = (TextView) view.findViewById(R.id.tv_mark);
        restDaysView = (TextView) view.findViewById(R.id.tv_restDays);
        // 显示已有附件的文件名
        if (file != null) {
            // Keeps the text after the last slash, so "docs/sick/note.pdf" becomes "note.pdf"; a
            // path without a slash gives lastIndexOf -1, and the whole string is kept.
            String fileName = file.substring(file.lastIndexOf("/") + 1, file.length());
            fileNameView.setText(fileName);
        }


        // For status 3 or 4, every input is locked, including the times, hours, days and
        // attachment button, so the form is read-only.
        if (status == 3 || status == 4) {
            holyTypeView.setInputEnabled(false);
            notCountBox.setEnabled(false);
            overtimeReasonView.setInputEnabled(false);
            applyRadio.setEnabled(false);
            supplyRadio.setEnabled(false);
            beginTimeView.setInputEnabled(false);
            endTimeView.setInputEnabled(false);
            actualHoursView.setInputEnabled(false);
            holyDaysView.setInputEnabled(false);
            ivAddFile.setEnabled(false);
        } else if (status == 5) {
            // For status 5, type, reason, checkbox, mode and attachment are locked, but the begin
            // and end times, hours and days stay editable.
            holyTypeView.setInputEnabled(false);
            notCountBox.setEnabled(false);
            overtimeReasonView.setInputEnabled(false);
            applyRadio.setEnabled(false);
            supplyRadio.setEnabled(false);
            ivAddFile.setEnabled(false);
        }
        // Changing the mode radio sets laterWriteFlag, which in turn selects the labels here, the
        // checks in canSubmit and the extra actual-time parameters in performAction.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_apply:
                        laterWriteFlag = "F";
                        beginTimeView.setTextTitle(R.string.planBeginTime);
                        endTimeView.setTextTitle(R.string.planEndTime);
                        actualHoursView.setTextTitle(R.string.planHolyHours);
                        holyDaysView.setTextTitle(R.string.planHolyDays);
                        beginTimeView.getTvContent().setHint(R.string.planBeginTimeHint);
                        endTimeView.getTvContent().setHint(R.string.planEndTimeHint);
                        break;
                    case R.id.rb_supply:
                        laterWriteFlag = "T";
                        break;
                }
                // Runs after either case, so the labels always match the flag just chosen.
                updateLabelsForMode(laterWriteFlag);
            }

        });

        // Request code 2 marks the begin time; onActivityResult writes the picked date here and
        // then reloads work hours.
        beginTimeView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String beginTime = beginTimeView.getTextContent().trim();
                showTimePicker(beginTime, R.string.chooseTime, 2);
            }
        });

        // Request code 1 marks the end time, handled the same way as the begin time in
        // onActivityResult.
        endTimeView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endTime = endTimeView.getTextContent().trim();
                showTimePicker(endTime, R.string.chooseTime, 1);
            }
        });

        // Tapping the type field opens the leave-type dialog with request code 5 (see endProcess).
        holyTypeView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endProcess();
            }
        });
        notCountBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    userCheckFlag = "T";
                } else {
                    userCheckFlag = "F";
                }
            }
        });

        // Opens the attachment picker, whose chosen path comes back as request code 8.
        ivAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAttachment();
            }
        });

        fileNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an attachment already on the record can be opened here; a newly picked
                // upload sets the label text but not file.
                if (!TextUtils.isEmpty(file)) {
                    DialogFragment dialogFragment = ExtraDownLoadDialogFragment.newInstance("", file);
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "");
                }
            }
        });
    }

    /**
     * F (ignoring case) switches to the planned-time titles and hints, and T switches to the
     * actual-time ones. Any other value, including null, leaves the labels as they are.
     */
    private void updateLabelsForMode(String laterWriteFlag) {
        if ("F".equalsIgnoreCase(laterWriteFlag)) {
            beginTimeView.setTextTitle(R.string.planBeginTime);
            endTimeView.setTextTitle(R.string.planEndTime);
            actualHoursView.setTextTitle(R.string.planHolyHours);
            holyDaysView.setTextTitle(R.string.planHolyDays);
            beginTimeView.getTvContent().setHint(R.string.planBeginTimeHint);
            endTimeView.getTvContent().setHint(R.string.planEndTimeHint);
        }
        if ("T".equalsIgnoreCase(laterWriteFlag)) {
            beginTimeView.setTextTitle(R.string.projectStartTime);
            endTimeView.setTextTitle(R.string.projectEndTime);
            actualHoursView.setTextTitle(R.string.actualHolyHours);
            holyDaysView.setTextTitle(R.string.actualHolyDays);
            beginTimeView.getTvContent().setHint(R.string.actualBeginTimeHint);
            endTimeView.getTvContent().setHint(R.string.actualEndTimeHint);
        }
    }

    /**
     * The picker reports back to this fragment with request code 8, where the chosen path is
     * stored in uploadPath.
     */
    private void chooseAttachment() {
        DialogFragment dialogFragment = new CompanyForumTopicFileDialogFragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dialogFragment.setTargetFragment(this, 8);
        dialogFragment.show(fm, "");
    }

    /**
     * The picker reports back with request code 5, where its CustomerDialog sets both the
     * displayed name and holidayKind.
     */
    public void endProcess() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialogFragment = new HolyTypeDialogFragment();
        dialogFragment.setTargetFragment(this, 5);
        dialogFragment.show(fm, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, wires the views, applies the radio group's visibility from ifAllow,
        // then fills default or loaded values, in that order, because each later step needs the
        // views the earlier one found.
        setTitleCustom(R.string.requisitionholy);
        View view = inflater.inflate(R.layout.fragment_check_holy, container, false);
        initViews(view);
        setRadioGroupVisible(view, ifAllow);
        initDefaultValues();
        return view;
    }

    /**
     * Status 1 starts a blank record with both times set to now and hours and days set to 0.0.
     * Every other status fetches the stored record, and the fields are filled only when that
     * request answers.
     */
    private void initDefaultValues() {
        if (status == 1) {
            beginTimeView.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            endTimeView.setTextContent(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            actualHoursView.setTextContent("0.0");
            holyDaysView.setTextContent("0.0");
        } else {
            loadEditForm();
        }
    }

    /**
     * Posts attendType and id to the edit-form endpoint and parses the reply into
     * RequisitionDetail. It then copies the reply into the views and into the fields
     * laterWriteFlag, accessoryName, holidayKind and userCheckFlag.
     */
    private void loadEditForm() {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("attendType", type);
        params.put("id", requisitionId);
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                LogUtil.log("initTripResponse=" + response);
                MyUtils.dismissProgressDialog();
                try {
                    RequisitionDetail RequisitionDetail = new Gson().fromJson(response, RequisitionDetail.class);
                    laterWriteFlag = RequisitionDetail.getIfLaterWrite();
                    //获取文件名称
                    accessoryName = RequisitionDetail.getAccessoryName();
                    laterWriteFlag = RequisitionDetail.getIfLaterWrite();
                    holyTypeView.setTextContent(RequisitionDetail.getRemark());
                    holidayKind = RequisitionDetail.getHolidayKindCode();
                    overtimeReasonView.setTextContent(RequisitionDetail.getOvertimeReason());
                    // Under F the planned begin time, end time, hours and days are shown; any
                    // other flag value selects the actual ones instead.
                    beginTimeView.setTextContent("F".equalsIgnoreCase(laterWriteFlag) ? RequisitionDetail.getPlanSTime() : RequisitionDetail.getActSTime());
                    endTimeView.setTextContent("F".equalsIgnoreCase(laterWriteFlag) ? RequisitionDetail.getPlanETime() : RequisitionDetail.getActETime());
                    actualHoursView.setTextContent("F".equalsIgnoreCase(laterWriteFlag) ? MyStringUtil.formatNumber(RequisitionDetail.getPanHolyNum()):MyStringUtil.formatNumber(RequisitionDetail.getActHolyNum()));
                    holyDaysView.setTextContent("F".equalsIgnoreCase(laterWriteFlag) ? RequisitionDetail.getPlanHolyDays() : RequisitionDetail.getActHolyDays());
                    // Checking a radio here also fires the group listener, which sets
                    // laterWriteFlag to the same value and updates the labels.
                    if ("T".equals(laterWriteFlag)) {
                        supplyRadio.setChecked(true);
                    } else if ("F".equals(laterWriteFlag)) {
                        applyRadio.setChecked(true);
                    }
                    //状态5时显示实际时间的标题
                    updateLabelsForMode(5 == status ? "T" : laterWriteFlag);
                    holyTypeView.setTextContent(RequisitionDetail.getRemark());
                    // Shows markView only for the Sick type. Choosing another type in the type
                    // dialog hides it again.
                    if ("Sick".equalsIgnoreCase(RequisitionDetail.getHolidayKindCode())) {
                        markView.setVisibility(View.VISIBLE);
                    }
                    userCheckFlag = RequisitionDetail.getIfUserCheck();
                    // Only T or F change the checkbox. Any other value leaves the box unchanged,
                    // while userCheckFlag keeps the raw server value until the box is toggled.
                    if ("T".equalsIgnoreCase(userCheckFlag)) {
                        notCountBox.setChecked(true);
                    }
                    if ("F".equalsIgnoreCase(userCheckFlag)) {
                        notCountBox.setChecked(false);
                    }
                } catch (Exception e) {
                    // Any failure while parsing or filling, such as a malformed reply, is logged
                    // and reported with a toast, and the form stays as far as it was filled.
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.wrong_data);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.noConnectionToServer);
            }
        });
    }

    /**
     * Opens the picker at the field's current time, or at now if that text does not parse. target
     * becomes the request code, which tells onActivityResult which field to fill.
     */
    private void showTimePicker(String time, int title, int target) {
        Date date = DateUtil.parse(time);
        if (date == null) {
            date = new Date();
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogFragment dialogFragment = BaseTimeDialogFragment.newInstance(date, title);
        dialogFragment.setTargetFragment(this, target);
        dialogFragment.show(fragmentManager, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog returns here before any handling, and the superclass handler is not
        // reached in that case.
        if (resultCode != Activity.RESULT_OK) return;
        // After the begin time is set, both trimmed times are passed on, so the hours are fetched
        // only once both ends are known.
        if (requestCode == 2) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateFormat = DateUtil.format(date);
            beginTimeView.setTextContent(dateFormat);
            loadWorkHours(requestCode, beginTimeView.getTextContent().trim(), endTimeView.getTextContent().trim());
        }
        if (requestCode == 1) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateFormat = DateUtil.format(date);
            endTimeView.setTextContent(dateFormat);
            loadWorkHours(requestCode, beginTimeView.getTextContent().trim(), endTimeView.getTextContent().trim());
        }
        // Request code 6 deletes the record, and code 7 submits it as run.
        if (requestCode == 6) {
            deleteRecord();
        }
        if (requestCode == 7) {
            performAction("run");
        }
        // A null data check comes before the cast, because the type comes from the dialog's extra.
        if (requestCode == 5 && data != null) {
            CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            // The name is rendered through Html.fromHtml, so markup in the returned name appears
            // styled rather than as raw tags.
            holyTypeView.getViewContent().setText(Html.fromHtml(customerDialog.getName()));
            holidayKind = customerDialog.getId();
            markView.setVisibility(View.GONE);
        }
        //上传附件
        if (requestCode == 8 && data != null) {
            uploadPath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
            // An empty or null path leaves the file label unchanged, but uploadPath still holds
            // what was returned.
            if (uploadPath != null && !TextUtils.isEmpty(uploadPath)) {
                String fileName = FileUtil.getFileName(uploadPath);
                fileNameView.setText(fileName);
            }
        }
        // Requests handled above are passed on to CheckDetailFragment as well.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //只在时间选择完成后才调用
    private void loadWorkHours(final int target, String beginDateTime, String endDateTime) {
        // Skips the request while either time is blank, or when the end lies before the begin, so
        // a half-filled range never triggers a server call.
        if (TextUtils.isEmpty(beginDateTime) || TextUtils.isEmpty(endDateTime)) return;
        //开始时间晚于结束时间
        if (DateUtil.isBefore(endDateTime, beginDateTime)) return;
        String url = ApiConst.getUrl("/platform/worktime/workTime/getByJobno_BeginDate_EndDate.ht");
        HashMap<String, String> params = new HashMap<>();
        // Ranges are looked up for the signed-in user's job number, not for any user stored on the
        // record.
        params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        params.put("startDate", beginDateTime);
        params.put("endDate", endDateTime);
        MyUtils.showProgressDialog(getActivity(), R.string.loadingWorkHour);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissProgressDialog();
                try {
                    WorkHour hour = new Gson().fromJson(response, WorkHour.class);
                    // Result 1 writes the server's days and hours into the fields, for example
                    // days 1.5 and hours 12.0 become "1.5" and "12.0". Result 0, or a reply that
                    // fails to parse, shows the attendance-group message, and any other result
                    // changes nothing.
                    if (hour.getResult() == 1) {
                        String days = hour.getMessage().getDays() + "";
                        String hours = hour.getMessage().getHours() + "";
                        if (target == 2 || 1 == target)
                        {
                            actualHoursView.setTextContent(hours);
                            holyDaysView.setTextContent(days);
                        }
                    } else if (hour.getResult() == 0) {
                        ToastUtil.show("未找到当前人员所属考勤分组,请联系管理员核实!");
                    }
                } catch (Exception e) {
                    LogUtil.error("workTimeOverError=" + e, e);
                    ToastUtil.show("未找到当前人员所属考勤分组,请联系管理员核实!");
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                // A network error only closes the progress dialog, so the hours and days keep
                // their previous values.
                MyUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean canSubmit() {
        // Checks the reason first and then the leave type, and after those the mode's time rules
        // and the sick-leave attachment rule. The first failure shows its own message and returns
        // false.
        boolean flag = false;
        String reason = overtimeReasonView.getTextContent().trim();
        String startTime = beginTimeView.getTextContent().trim();
        String endTime = endTimeView.getTextContent().trim();
        String realStartTime = beginTimeView.getTextContent().trim();
        String realEndTime = endTimeView.getTextContent().trim();
        String actualHours = actualHoursView.getTextContent().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(R.string.no_content);
        } else if (TextUtils.isEmpty(holidayKind)) {
            ToastUtil.show(R.string.no_vacateType);
        } else {
            // In apply mode, start, end and hours must be filled, and the start must come strictly
            // before the end; for example, equal times fail the check.
            if ("F".equals(laterWriteFlag)) {
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.show(R.string.chooseStartTime);
                    return flag;
                } else if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.show(R.string.chooseEndTime);
                    return flag;
                } else if (TextUtils.isEmpty(actualHours)) {
                    ToastUtil.show(R.string.planNotNull);
                    return flag;
                } else if (!DateUtil.isBefore(startTime, endTime)) {
                    ToastUtil.show(R.string.realEndTimeAfterRealStartTime);
                    return flag;
                }
            } else if ("T".equals(laterWriteFlag)) {
                // In supplement mode the end time is checked before the start time, and the hours
                // are not required. A flag that is neither F nor T skips all time checks.
                if (TextUtils.isEmpty(realEndTime)) {
                    ToastUtil.show(R.string.chooseRealEndTime);
                    return flag;
                } else if (TextUtils.isEmpty(realStartTime)) {
                    ToastUtil.show(R.string.chooseRealStartTime);
                    return flag;
                } else if (!DateUtil.isBefore(realStartTime, realEndTime)) {
                    ToastUtil.show(R.string.realEndTimeAfterRealStartTime);
                    return flag;
                }
            }
            //后补流程选择病假时需要上传附件
            if (holidayKind != null && holidayKind.equalsIgnoreCase("Sick") && supplyRadio.isChecked() && TextUtils.isEmpty(fileNameView.getText().toString().trim())) {
                Toast.makeText(mActivity, "病假请上传附件", Toast.LENGTH_SHORT).show();
            } else {
                // Reached unless the type is Sick, the supplement radio is checked and no file
                // name is shown. The shown name can come from an existing attachment or from a new
                // upload.
                flag = true;
            }
        }
        return flag;
    }

    /**
     * SaveOrRun:'save'/'run'(保存/发送)
     */
    @Override
    protected void performAction(final String saveOrRun) {
        // Builds one multipart request for both saving and running. It sends the current view
        // values and state fields, then handles the server reply by finishing the activity,
        // showing an alert or showing a failure toast.
        RequestParams ajaxParams = new RequestParams();
        ajaxParams.put("attendType", "holy");
        ajaxParams.put("saveOrRun", saveOrRun);

        ajaxParams.put("holidayKindCode", holidayKind);
        ajaxParams.put("ifUserCheck", userCheckFlag);
        ajaxParams.put("overtimeReason", overtimeReasonView.getTextContent().trim());

        ajaxParams.put("ifLaterWrite", laterWriteFlag);
        // The plan fields are always sent, whatever the mode, with the values currently in the
        // shared views.
        ajaxParams.put("planSTime", beginTimeView.getTextContent().trim());
        ajaxParams.put("planETime", endTimeView.getTextContent().trim());
        ajaxParams.put("panHolyNum", actualHoursView.getTextContent().trim());
        ajaxParams.put("planHolyDays", holyDaysView.getTextContent().trim());
        //晚流程
        if ("T".equals(laterWriteFlag)) {
            // In supplement mode the same four values are sent again under the actual-time names.
            ajaxParams.put("actSTime", beginTimeView.getTextContent().trim());
            ajaxParams.put("actETime", endTimeView.getTextContent().trim());
            ajaxParams.put("actHolyNum", actualHoursView.getTextContent().trim());
            ajaxParams.put("actHolyDays", holyDaysView.getTextContent().trim());
        }
        // Status 5 marks the submission with isFlow.
        if (status == 5) {
            ajaxParams.put("isFlow", "true");
        }
        // Every status except 1 sends the record id, and running such a record also adds isList 0.
        if (status != 1) {
            //id
            ajaxParams.put("id", requisitionId);
            if ("run".equals(saveOrRun))
                ajaxParams.put("isList", "0");
        }
        // An aborted record is sent back with dataStatus new.
        if ("abort".equalsIgnoreCase(dataStatus)) {
            ajaxParams.put("dataStatus", "new");
        }
        // A missing file shows a toast, but the request is still sent without the attachment.
        if (uploadPath != null) {
            try {
                ajaxParams.put("myfiles", new File(uploadPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtil.show(R.string.fileNotFound);
            }
        }
        // Existing records send back the accessory name read in loadEditForm, even when a new file
        // is attached.
        if (status != 1) {
            ajaxParams.put("accessoryName", accessoryName);
        }
        LogUtil.log("请假params===" + ajaxParams.toString());
        //显示进度,运行需要发送进度
        if ("run".equals(saveOrRun)) {
            // Only run and save show a progress dialog. The success and failure handlers dismiss
            // it in both cases.
            MyUtils.showProgressDialog(getActivity(), R.string.loadingStart);
        }
        if ("save".equals(saveOrRun)) {
            MyUtils.showProgressDialog(getActivity(), R.string.loadingSave);
        }
        String url = "/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht";
        DefaultAsyncHttpClient.post(url, ajaxParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(
                    int statusCode, Header[] headers, byte[] responseBody) {
                MyUtils.dismissProgressDialog();
                try {
                    // The reply is decoded with the platform default charset before Gson parses
                    // it.
                    String response = new String(responseBody);
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    int id = -1;
                    // The server result is remapped: 1 becomes 0 (success: set RESULT_OK, toast,
                    // finish), and 0 becomes 1 (show the server message in an alert). Any other
                    // result, and a null result, ends in the failure toast.
                    switch (successMessage.getResult()) {
                        case "0":
                            id = 1;
                            break;
                        case "1":
                            id = 0;
                            break;
                    }
                    switch (id) {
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
                    // Parse errors end up here, including a null result string reaching the
                    // switch, and show the generic failure toast.
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onFailure(
                    int statusCode, Header[] headers, byte[] responseBody,
                    Throwable error) {
                // HTTP or network failures close the dialog and show the same failure toast as an
                // unusable reply.
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });

    }

    /**
     * Deletes this record on the server, then finishes the activity with RESULT_OK only when the
     * reply's result is 1.
     */
    private void deleteRecord() {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
        HashMap<String, String> params = new HashMap<>();
        // Joins type and id with a hash, so a type of holy and an id of 42 are sent as "holy#42".
        params.put("ids", type + "#" + requisitionId);
        MyUtils.showProgressDialog(getActivity(), R.string.loadingDelete);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    // Only the string 1 counts as success, and any other result shows the failure
                    // toast. A null result throws inside the try and also ends in the failure
                    // toast.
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

            @Override
            public void onVolleyError(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.noConnectionToServer);
            }
        });
    }
}
