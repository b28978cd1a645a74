/*
 * Shows one month's attendance record for one staff member as read-only text. A caller builds the
 * fragment through newInstance, which stores the record in the argument bundle. onCreate reads the
 * record back into the content field. onCreateView then inflates the layout, looks up each
 * TextView in bindViews and fills them in updateViews; that order is required because updateViews
 * writes to the fields bindViews assigns and reads content set in onCreate. The host activity must
 * be a BaseVolleyActivity with a support action bar, because onCreate casts to it to show the Up
 * arrow and the title.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.MonthAttendanceOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

public class  MonthAttendanceDetailFragment extends Fragment {

    /**
     * Each view field holds one TextView from the inflated layout. It is null until bindViews runs
     * inside onCreateView, and the Chinese comment under it names the label it shows.
     */
    private TextView    attendYearMonthView;    //tv_attendyearMonth
    //考勤年月
    private TextView    staffNameView;  //tv_staffName
    //姓名
    private TextView    naturalDaysView;    //tv_naturalDays
    //自然日
    private TextView    workDaysView;   //tv_workDays
    //工作日
    private TextView    paidSalaryDaysView; //tv_paidSalaryDays
    //带薪日
    private TextView    rebackDescribeView; //tv_rebackDescribe
    //复岗说明
    private TextView    onPositionDaysView; //tv_onPositionDays
    //在岗天数
    private TextView    lunchFeeView;   //tv_lunchFee
    //午餐费
    private TextView    privateDaysView;    //tv_privateDays
    //事儿假
    private TextView    otherDaysView;  //tv_otherDays
    //其他假
    private TextView    maternityLeaveDaysView; //tv_maternityLeaveDays
    //产假
    private TextView    sickDaysView;   //tv_sickDays
    //病假
    private TextView    paidDaysView;   //tv_paidDays
    //带薪天数
    private TextView    lateTimesView;  //tv_lateTimes
    //迟到次数
    private TextView    earlierTimesView;   //tv_earlierTimes
    //早退次数
    private TextView    punitiveDaysView;   //tv_punitiveDays
    //惩罚天数
    private TextView    extraDaysView;  //tv_extraDays
    //加班天数
    private TextView    extraPayDaysView;   //tv_extraPayDays
    //加班调休天数
    private TextView    statutoryHolidayView;   //tv_statutoryHoliday
    //法定假
    private TextView    deductionDaysView;  //tv_deductionDays
    //扣款天数
    private TextView    handleDescView; //tv_handleDesc
    //经手人
    private TextView    dataStatusView; //tv_dataStatuse
    //数据状态
    private TextView    registerNameView;   //tv_registerName
    //登记人
    private TextView    registerTimeView;   //tv_registerTime
    //登记时间
    private TextView    checkorNameView;    //tv_checkorName
    //审核人
    private TextView    checkTimeView;  //tv_checkTime
    //审核时间
    private TextView    apprManNameView;    //tv_apprManName
    //审批人
    private TextView    apprManTimeView;    //tv_ApprManTime
    //审批时间
    private TextView    absenceDaysView;    //tv_absenceDays
    //旷工天数

    private MonthAttendanceOriginal.MonthAttendanceContent content;

    /**
     * Runs before onCreateView, so content is already set when updateViews reads it.
     * setHasOptionsMenu(true) makes the action bar's Up arrow reach onOptionsItemSelected below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.monthAttendanceDetail);
        // The key must match the one newInstance writes. The fragment has to be created through
        // newInstance, since otherwise getArguments() returns null and this line throws.
        content = (MonthAttendanceOriginal.MonthAttendanceContent) getArguments().getSerializable("com.velvenor.managesystem.ui.MonthAttendanceDetailFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles the action bar's Up arrow (android.R.id.home) by navigating to the parent activity
     * declared for the host, but only when NavUtils finds one; with no parent it does nothing
     * here. Every item, handled or not, is then passed to the superclass and its result returned.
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

    /**
     * Inflates without attaching to container, since the fragment manager attaches the returned
     * view. Binding and filling happen before the return, so the screen appears already populated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_month_attendance_detail, container, false);
        bindViews(v);
        updateViews();
        return v;

    }

    /**
     * Looks up every TextView once by its layout id and keeps it in a field for updateViews. If an
     * id is missing from the inflated layout, findViewById returns null and the matching setText
     * in updateViews would throw.
     */
    private void bindViews(View v) {
        attendYearMonthView = (TextView) v.findViewById(R.id.tv_attendyearMonth);
        //考勤年月
        staffNameView = (TextView) v.findViewById(R.id.tv_staffName);
        //姓名
        naturalDaysView = (TextView) v.findViewById(R.id.tv_naturalDays);
        //自然日天数
        workDaysView = (TextView) v.findViewById(R.id.tv_workDays);
        //工作日天数
        paidSalaryDaysView = (TextView) v.findViewById(R.id.tv_paidSalaryDays);
        //带薪天数
        rebackDescribeView = (TextView) v.findViewById(R.id.tv_rebackDescribe);
        //复岗说明
        onPositionDaysView = (TextView) v.findViewById(R.id.tv_onPositionDays);
        //在岗天数
        lunchFeeView = (TextView) v.findViewById(R.id.tv_lunchFee);
        //午餐费
        privateDaysView = (TextView) v.findViewById(R.id.tv_privateDays);
        //事儿假
        otherDaysView = (TextView) v.findViewById(R.id.tv_otherDays);
        //其他假
        maternityLeaveDaysView = (TextView) v.findViewById(R.id.tv_maternityLeaveDays);
        //产假
        sickDaysView = (TextView) v.findViewById(R.id.tv_sickDays);
        //病假
        paidDaysView = (TextView) v.findViewById(R.id.tv_paidDays);
        //带薪天数
        lateTimesView = (TextView) v.findViewById(R.id.tv_lateTimes);
        //迟到次数
        earlierTimesView = (TextView) v.findViewById(R.id.tv_earlierTimes);
        //早退次数
        punitiveDaysView = (TextView) v.findViewById(R.id.tv_punitiveDays);
        //惩罚天数
        extraDaysView = (TextView) v.findViewById(R.id.tv_extraDays);
        //加班天数
        extraPayDaysView = (TextView) v.findViewById(R.id.tv_extraPayDays);
        //加班调休天数
        statutoryHolidayView = (TextView) v.findViewById(R.id.tv_statutoryHoliday);
        //法定假
        deductionDaysView = (TextView) v.findViewById(R.id.tv_deductionDays);
        //扣款天数
        handleDescView = (TextView) v.findViewById(R.id.tv_handleDesc);
        //经手人
        dataStatusView = (TextView) v.findViewById(R.id.tv_dataStatuse);
        //数据状态
        registerNameView = (TextView) v.findViewById(R.id.tv_registerName);
        //登记人
        registerTimeView = (TextView) v.findViewById(R.id.tv_registerTime);
        //登记时间
        checkorNameView = (TextView) v.findViewById(R.id.tv_checkorName);
        //审核人
        checkTimeView = (TextView) v.findViewById(R.id.tv_checkTime);
        //审核时间
        apprManNameView = (TextView) v.findViewById(R.id.tv_apprManName);
        //审批人
        apprManTimeView = (TextView) v.findViewById(R.id.tv_ApprManTime);
        //审批时间
        absenceDaysView = (TextView) v.findViewById(R.id.tv_absenceDays);
        //旷工天数
    }

    /**
     * Copies each value of content into its view, one view per getter, in the same order as the
     * fields above. The status view is handled separately below because its value is a code that
     * needs a label.
     */
    private void updateViews() {
        attendYearMonthView.setText(content.getAttendyearMonth());  //考勤年月
        staffNameView.setText(content.getStaffName());  //姓名
        naturalDaysView.setText(content.getNaturalDays());  //自然日天数
        workDaysView.setText(content.getWorkDays());    //工作日天数
        paidSalaryDaysView.setText(content.getPaidSalaryDays());    //带薪天数
        rebackDescribeView.setText(content.getRebackDescribe());    //复岗说明
        onPositionDaysView.setText(content.getOnPositionDays());    //在岗天数
        lunchFeeView.setText(content.getLunchFee());    //午餐费
        privateDaysView.setText(content.getPrivateDays());  //事儿假
        otherDaysView.setText(content.getOtherDays());  //其他假
        maternityLeaveDaysView.setText(content.getMaternityLeaveDays());    //产假
        sickDaysView.setText(content.getSickDays());    //病假
        paidDaysView.setText(content.getPaidDays());    //带薪天数
        lateTimesView.setText(content.getLateTimes());  //迟到次数
        earlierTimesView.setText(content.getEarlierTimes());    //早退次数
        punitiveDaysView.setText(content.getPunitiveDays());    //惩罚天数
        extraDaysView.setText(content.getExtraDays());  //加班天数
        extraPayDaysView.setText(content.getExtraPayDays());    //加班调休天数
        statutoryHolidayView.setText(content.getStatutoryHoliday());    //法定假
        deductionDaysView.setText(content.getDeductionDays());  //扣款天数
        handleDescView.setText(content.getHandleDesc());    //经手人
        absenceDaysView.setText(content.getAbsenceDays());  //旷工天数

        // Maps the record's status code to a display label. The first four codes use this app's
        // own string resources, while the rest ask DataStatus.getDataStatusName for a label.
        // Because the literal is on the left, a null status does not throw; a null or unlisted
        // code leaves the view with whatever text the layout gave it. Example: "submit" matches
        // the third test and shows R.string.waitCheck.
        String dataStatuse = content.getAttenddataStatus();
        if ("publish".equals(dataStatuse)) {
            dataStatusView.setText(R.string.publish);
        } else if ("new".equals(dataStatuse)) {
            dataStatusView.setText(R.string.draft);
        } else if ("submit".equals(dataStatuse)) {
            dataStatusView.setText(R.string.waitCheck);
        } else if ("newback".equals(dataStatuse)) {
            dataStatusView.setText(R.string.removeCheck);
        } else if ("orgback".equals(dataStatuse)) {
            // Each remaining branch passes DataStatus the same literal it just matched. Adding a
            // code therefore means adding both the comparison and the lookup.
            dataStatusView.setText(DataStatus.getDataStatusName("orgback"));
        } else if ("orgpublish".equals(dataStatuse)) {
            dataStatusView.setText(DataStatus.getDataStatusName("orgpublish"));
        } else if ("orgunitback".equals(dataStatuse)) {
            dataStatusView.setText(DataStatus.getDataStatusName("orgunitback"));
        } else if ("orunitpublish".equals(dataStatuse)) {
            dataStatusView.setText(DataStatus.getDataStatusName("orunitpublish"));
        } else if ("personcheck".equals(dataStatuse)) {
            dataStatusView.setText(DataStatus.getDataStatusName("personcheck"));
        } else if ("archive".equals(dataStatuse)) {
            dataStatusView.setText(DataStatus.getDataStatusName("archive"));
        }
        // The register, check and approval names and times come after the status block. Their
        // order does not matter, since each line writes only its own view.
        registerNameView.setText(content.getAttendRegManName());    //登记人
        registerTimeView.setText(content.getAttendRegTime());   //登记时间
        checkorNameView.setText(content.getAttendCheckManName());   //审核人
        checkTimeView.setText(content.getAttendCheckTime());    //审核时间
        apprManNameView.setText(content.getAttendApprManName());    //审批人
        apprManTimeView.setText(content.getAttendApprTime());   //审批时间

    }

    /**
     * Stores the record under the same key onCreate reads. Because the record lives in the
     * arguments, it is still there when the system recreates the fragment. The record's type must
     * be Serializable for putSerializable to accept it.
     */
    public static MonthAttendanceDetailFragment newInstance(MonthAttendanceOriginal.MonthAttendanceContent content) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("com.velvenor.managesystem.ui.MonthAttendanceDetailFragment.EXTRA_VALUE", content);
        MonthAttendanceDetailFragment fragment = new MonthAttendanceDetailFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }
}
