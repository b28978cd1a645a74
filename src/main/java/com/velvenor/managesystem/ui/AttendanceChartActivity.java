/*
 * Opens the chart screen for the attendance report of the current year. It uses the incoming
 * ChartParams, or new ChartParams(""), and sets its title, turns on the year display and sets both
 * years to this year. The report URL is built from the chart path, the user's member code and
 * those years.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

/**
 * 员工考勤统计 (function code 304): the report of the menu's chart path for the current year.
 */
public class AttendanceChartActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        // Other params types are dropped rather than cast.
        ChartParams params = (mBaseParams instanceof ChartParams) ? (ChartParams) mBaseParams : new ChartParams("");
        params.setTitle("员工考勤统计");
        params.setShowYear(true);
        params.setEndYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        params.setBeginYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        params.setUrl(ChartFragment.buildReportUrl(params.getChartPath(),
                CurrentUser.newInstance(this).getMemberCode(), params.getBeginYear(), params.getEndYear()));
        return BaseFragment.newInstance(params, new ChartFragment());
    }
}
