/*
 * Shows one month's attendance record in a fuller layout than MonthAttendanceDetailFragment,
 * adding marriage, funeral, trip, injury, deduction and lunch-money fields. newInstance stores the
 * record in the arguments, and onCreate reads it back. onCreateView inflates the layout, lets
 * ButterKnife fill every @BindView field, then calls initData to copy the record into the views.
 * Binding must come before initData, because until then every view field is null. The title and Up
 * arrow are set through BaseFragment's setBack and setTitleCustom.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.MonthAttendanceOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

public class MonthAttendanceRealtimeDetailFragment extends BaseFragment {
    /**
     * ButterKnife assigns each annotated field from the view with the given id when bind runs in
     * onCreateView. The fields are left package-private so the binding class in this package can
     * set them directly.
     */
    @BindView(R.id.tv_staffName)
    TextView tvStaffName;           //姓名
    @BindView(R.id.tv_attendyearMonth)
    TextView tvAttendyearMonth;     //考勤年月
    @BindView(R.id.tv_naturalDays)
    TextView tvNaturalDays;         //自然日
    @BindView(R.id.tv_workDays)
    TextView tvWorkDays;            //工作日
    @BindView(R.id.tv_paidSalaryDays)
    TextView tvPaidSalaryDays;      //带薪日
    @BindView(R.id.tv_rebackDescribe)
    TextView tvRebackDescribe;      //复岗说明
    @BindView(R.id.tv_onPositionDays)
    TextView tvOnPositionDays;      //在岗天数
    @BindView(R.id.tv_lunchFee)
    TextView tvLunchFee;            //午餐费
    @BindView(R.id.tv_privateDays)
    TextView tvPrivateDays;         //事儿假
    @BindView(R.id.tv_marriageDays)
    TextView tvMarriageDays;        //婚假
    @BindView(R.id.tv_funeralDays)
    TextView tvFuneralDays;         //丧假
    @BindView(R.id.tv_maternityLeaveDays)
    TextView tvMaternityLeaveDays;  //产假
    @BindView(R.id.tv_sickDays)
    TextView tvSickDays;            //病假
    @BindView(R.id.tv_paidSickDays)
    TextView tvPaidSickDays;        //带薪病假
    @BindView(R.id.tv_outworkDays)
    TextView tvOutworkDays;         //公外出天数
    @BindView(R.id.tv_turnOnDays)
    TextView tvTurnOnDays;          //调岗天数
    @BindView(R.id.tv_tripDays)
    TextView tvTripDays;            //公出差天数
    @BindView(R.id.tv_lateTimes)
    TextView tvLateTimes;           //迟到次数
    @BindView(R.id.tv_earlierTimes)
    TextView tvEarlierTimes;        //早退次数
    @BindView(R.id.tv_punitiveDays)
    TextView tvPunitiveDays;        //惩罚天数
    @BindView(R.id.tv_extraDays)
    TextView tvExtraDays;           //加班天数
    @BindView(R.id.tv_paidDays)
    TextView tvPaidDays;            //带薪天数
    @BindView(R.id.tv_extraPayDays)
    TextView tvExtraPayDays;        //加班调休天数
    @BindView(R.id.tv_statutoryHoliday)
    TextView tvStatutoryHoliday;    //法定休息日
    @BindView(R.id.tv_handleDesc)
    TextView tvHandleDesc;          //经手人
    @BindView(R.id.tv_dataStatuse)
    TextView tvDataStatuse;         //数据状态
    @BindView(R.id.tv_registerName)
    TextView tvRegisterName;        //登记人
    @BindView(R.id.tv_registerTime)
    TextView tvRegisterTime;        //登记时间
    @BindView(R.id.tv_checkorName)
    TextView tvCheckorName;         //审核人
    @BindView(R.id.tv_checkTime)
    TextView tvCheckTime;           //审核时间
    @BindView(R.id.tv_apprManName)
    TextView tvApprManName;         //审批人
    @BindView(R.id.tv_ApprManTime)
    TextView tvApprManTime;         //审批时间
    @BindView(R.id.tv_prenatalDays)
    TextView tvPrenatalDays;        //产检假
    @BindView(R.id.tv_nursingLeaveDays)
    TextView tvNursingLeaveDays;    //哺乳假
    @BindView(R.id.tv_medicalDays)
    TextView tvMedicalDays;         //病假天数
    @BindView(R.id.tv_absenceDays)
    TextView tvAbsenceDays;         //旷工天数
    @BindView(R.id.tv_deductionMoney)
    TextView tvDeductionMoney;      //扣款金额
    @BindView(R.id.tv_overtimeNofeeTimes)
    TextView tvOvertimeNofeeTimes;  //加班无加班费次数
    @BindView(R.id.tv_lunchMoney)
    TextView tvLunchMoney;          //午餐费
    @BindView(R.id.tv_occupationalInjuryDays)
    TextView tvOccupationalInjuryDays;//工伤假

    /**
     * Record read from the arguments in onCreate. initData reads it, so it must be set before the
     * view is created.
     */
    private MonthAttendanceOriginal.MonthAttendanceContent content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setBack(true);
        setTitleCustom(R.string.monthAttendanceDetail);
        // The key must match the one newInstance writes. The fragment has to be built through
        // newInstance, or getArguments() is null and this line throws.
        content = (MonthAttendanceOriginal.MonthAttendanceContent) getArguments().getSerializable("com.velvenor.managesystem.ui.MonthAttendanceRealtimeDetailFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }

    /**
     * Navigates Up to the declared parent activity only when NavUtils finds one. Every item is
     * still passed to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, since the fragment manager attaches the
        // returned view.
        View v = inflater.inflate(R.layout.fragment_month_attendance_realtime, container, false);
        // Must run before initData, because this is the call that assigns every @BindView field
        // from v.
        ButterKnife.bind(this, v);
        initData();
        return v;
    }

    @Override
    public void initData() {
        tvAttendyearMonth.setText(content.getAttendyearMonth());  //考勤年月
        tvStaffName.setText(content.getStaffName());  //姓名
        tvNaturalDays.setText(content.getNaturalDays());  //自然日天数
        tvWorkDays.setText(content.getWorkDays());    //工作日天数
        tvPaidSalaryDays.setText(content.getPaidSalaryDays());    //带薪天数
        tvRebackDescribe.setText(content.getRebackDescribe());    //复岗说明
        tvOnPositionDays.setText(content.getOnPositionDays());    //在岗天数
        tvLunchFee.setText(content.getLunchFee());    //午餐费
        tvPrivateDays.setText(content.getPrivateDays());  //事儿假
        tvMarriageDays.setText(content.getMarriageDays());  //婚假
        tvFuneralDays.setText(content.getFuneralDays());  //丧假
        tvMaternityLeaveDays.setText(content.getMaternityLeaveDays());    //产假
        tvSickDays.setText(content.getSickDays());    //病假
        tvPaidSickDays.setText(content.getPaidSickDays());        //带薪病假
        tvOutworkDays.setText(content.getOutworkDays());  //公外出天数
        tvTurnOnDays.setText(content.getTurnOnDays());       //调岗天数
        tvTripDays.setText(content.getTripDays());            //公出差天数
        tvLateTimes.setText(content.getLateTimes());  //迟到次数
        tvEarlierTimes.setText(content.getEarlierTimes());    //早退次数
        tvPunitiveDays.setText(content.getPunitiveDays());    //惩罚天数
        tvExtraDays.setText(content.getExtraDays());  //加班天数
        tvPaidDays.setText(content.getPaidDays());    //带薪天数
        tvExtraPayDays.setText(content.getExtraPayDays());    //加班调休天数
        tvStatutoryHoliday.setText(content.getStatutoryHoliday());    //法定假
        tvHandleDesc.setText(content.getHandleDesc());    //经手人
        tvPrenatalDays.setText(content.getPrenatalDays());   //产检假
        tvNursingLeaveDays.setText(content.getNursingLeaveDays());  //哺乳假
        tvMedicalDays.setText(content.getMedicalDays());//病假天数
        tvAbsenceDays.setText(content.getAbsenceDays());  //旷工天数
        tvDeductionMoney.setText(content.getDeductionMoney());//扣款金额
        tvOvertimeNofeeTimes.setText(content.getOvertimeNofeeTimes());//加班无加班费次数
        tvLunchMoney.setText(content.getLunchMoney());//午餐费
        tvOccupationalInjuryDays.setText(content.getOccupationalInjuryDays());//工伤假

        // Same mapping as the plain detail screen. The first four codes use string resources, the
        // rest use DataStatus.getDataStatusName with the matched literal. The literal-first equals
        // keeps a null code from throwing, and a null or unlisted code leaves the layout's text.
        // Example: "new" shows R.string.draft.
        String dataStatuse = content.getAttenddataStatus();
        if ("publish".equals(dataStatuse)) {
            tvDataStatuse.setText(R.string.publish);
        } else if ("new".equals(dataStatuse)) {
            tvDataStatuse.setText(R.string.draft);
        } else if ("submit".equals(dataStatuse)) {
            tvDataStatuse.setText(R.string.waitCheck);
        } else if ("newback".equals(dataStatuse)) {
            tvDataStatuse.setText(R.string.removeCheck);
        } else if ("orgback".equals(dataStatuse)) {
            tvDataStatuse.setText(DataStatus.getDataStatusName("orgback"));
        } else if ("orgpublish".equals(dataStatuse)) {
            tvDataStatuse.setText(DataStatus.getDataStatusName("orgpublish"));
        } else if ("orgunitback".equals(dataStatuse)) {
            tvDataStatuse.setText(DataStatus.getDataStatusName("orgunitback"));
        } else if ("orunitpublish".equals(dataStatuse)) {
            tvDataStatuse.setText(DataStatus.getDataStatusName("orunitpublish"));
        } else if ("personcheck".equals(dataStatuse)) {
            tvDataStatuse.setText(DataStatus.getDataStatusName("personcheck"));
        } else if ("archive".equals(dataStatuse)) {
            tvDataStatuse.setText(DataStatus.getDataStatusName("archive"));
        }
        // The register, check and approval names and times are independent writes, so their order
        // does not matter.
        tvRegisterName.setText(content.getAttendRegManName());    //登记人
        tvRegisterTime.setText(content.getAttendRegTime());   //登记时间
        tvCheckorName.setText(content.getAttendCheckManName());   //审核人
        tvCheckTime.setText(content.getAttendCheckTime());    //审核时间
        tvApprManName.setText(content.getAttendApprManName());    //审批人
        tvApprManTime.setText(content.getAttendApprTime());   //审批时间
    }

    /**
     * Stores the record under the key onCreate reads, so it is still there when the system
     * recreates the fragment. The record's type must be Serializable.
     */
    public static MonthAttendanceRealtimeDetailFragment newInstance(MonthAttendanceOriginal.MonthAttendanceContent content) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("com.velvenor.managesystem.ui.MonthAttendanceRealtimeDetailFragment.EXTRA_VALUE", content);
        MonthAttendanceRealtimeDetailFragment fragment = new MonthAttendanceRealtimeDetailFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }
}
