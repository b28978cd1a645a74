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
 * 费用支出统计 (function code 302): the report of the menu's chart path over the last years and
 * within one year, one page each.
 */
public class ExpensesChartPagerActivity extends BasePagerActivity {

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
        params.setTitle("费用支出统计");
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

    @Override
    protected void setFixedTitle(boolean isFixedTitle, String title) {
        super.setFixedTitle(true, "费用支出统计");
    }
}
