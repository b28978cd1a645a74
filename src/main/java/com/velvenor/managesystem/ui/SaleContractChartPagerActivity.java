package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 销售合同统计 (function code 301): the report of the menu's chart path over the last years and
 * within one year, one page each.
 */
public class SaleContractChartPagerActivity extends BasePagerActivity {

    @Override
    protected Fragment createFragmentOne() {
        // The year page covers the three years before this one up to this year.
        return createChart(MyDateUtil.formatDate(MyDateUtil.getYearsAgo(3), "yyyy"), false);
    }

    @Override
    protected Fragment createFragmentTwo() {
        // The month page covers this year only; its year can be changed on the page.
        return createChart(MyDateUtil.formatDate(new Date(), "yyyy"), true);
    }

    private Fragment createChart(String beginYear, boolean showYear) {
        ChartParams chartParams = mBaseParams instanceof ChartParams ? (ChartParams) mBaseParams : new ChartParams("");
        ChartParams params = new ChartParams(chartParams.getChartPath());
        params.setTitle(chartTitle());
        params.setShowYear(showYear);
        params.setBeginYear(beginYear);
        params.setEndYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        params.setUrl(ChartFragment.buildReportUrl(params.getChartPath(),
                CurrentUser.newInstance(this).getMemberCode(), params.getBeginYear(), params.getEndYear()));
        return BaseFragment.newInstance(params, new ChartFragment());
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.yearCompare, R.string.monthCompare};
    }

    /**
     * The report's name, the screen's and the charts' title; ExpensesChartPagerActivity gives its own.
     */
    protected String chartTitle() {
        return "销售合同统计";
    }

    @Override
    protected void setFixedTitle(boolean isFixedTitle, String title) {
        super.setFixedTitle(true, chartTitle());
    }
}
