/*
 * Pager of two staff-score charts, a yearly comparison and a monthly comparison, both built on the
 * chart path carried by mBaseParams. Building the year page also opens ChartQueryActivity with the
 * year params. onActivityResult then copies the chosen years and job fields into both param sets
 * and pushes them to the pages with applyParams. That handler uses the params and fragments held
 * in the four fields, so both pages must have been created before the query result arrives.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class ScoreChartPagerActivity extends BasePagerActivity {

    private ChartParams yearParams;
    private ChartParams monthParams;
    private BaseChartFragment yearChartFragment;
    private BaseChartFragment monthChartFragment;

    /**
     * Falls back to an empty chart path when mBaseParams is not a ChartParams; createFragmentTwo
     * does the same.
     */
    @Override
    protected Fragment createFragmentOne() {
        ChartParams baseParams;
        if (mBaseParams instanceof ChartParams) {
            baseParams = (ChartParams) mBaseParams;
        } else {
            baseParams = new ChartParams("");
        }
        yearParams = new ChartParams(baseParams.getChartPath());
        yearParams.setShowSearch(true);
        yearParams.setShowSearchEnd(true);
        yearParams.setShowSearchJob(true);
        // The year page spans from the year three years back to the current year, both given as
        // four-digit strings.
        yearParams.setEndYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        yearParams.setBeginYear(MyDateUtil.formatDate(MyDateUtil.getYearsAgo(3), "yyyy"));
        yearParams.setShowSecondChart(true);
        // Opens the query screen first; its result is handled with request code 1.
        BaseVolleyActivity.newInstance(this, ChartQueryActivity.class, yearParams, 1);
        yearChartFragment = (BaseChartFragment) BaseFragment.newInstance(yearParams, new ScoreYearChartFragment());
        return yearChartFragment;
    }

    @Override
    protected Fragment createFragmentTwo() {
        ChartParams baseParams;
        if (mBaseParams instanceof ChartParams) {
            baseParams = (ChartParams) mBaseParams;
        } else {
            baseParams = new ChartParams("");
        }
        monthParams = new ChartParams(baseParams.getChartPath());
        monthParams.setShowSearch(true);
        monthParams.setShowSearchJob(true);
        monthParams.setEndYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        // The month page starts out covering only the current year.
        monthParams.setBeginYear(monthParams.getEndYear());
        monthParams.setShowSecondChart(true);
        monthChartFragment = (BaseChartFragment) BaseFragment.newInstance(monthParams, new ScoreMonthChartFragment());
        return monthChartFragment;
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.yearCompare, R.string.monthCompare};
    }

    /**
     * Ignores both arguments and always shows the fixed title literal.
     */
    @Override
    protected void setFixedTitle(boolean isShow, String title) {
        super.setFixedTitle(true, "员工绩效统计");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when createFragmentOne launched the query screen; leaving
        // that screen without confirming closes the charts too.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                mActivity.finish();
            } else {
                ChartParams params = (ChartParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
                yearParams.setBeginYear(params.getBeginYear());
                yearParams.setEndYear(params.getEndYear());
                yearParams.setJobCode(params.getJobCode());
                yearParams.setJob(params.getJob());
                yearParams.setJobKind(params.getJobKind());
                yearParams.setJobKindCode(params.getJobKindCode());
                yearChartFragment.applyParams(yearParams);
                monthParams.setBeginYear(params.getBeginYear());
                // The month page takes the chosen begin year as both of its bounds, so it always
                // shows a single year.
                monthParams.setEndYear(params.getBeginYear());
                monthParams.setJobCode(params.getJobCode());
                monthParams.setJob(params.getJob());
                monthParams.setJobKind(params.getJobKind());
                monthParams.setJobKindCode(params.getJobKindCode());
                monthChartFragment.applyParams(monthParams);
            }
        }
    }
}
