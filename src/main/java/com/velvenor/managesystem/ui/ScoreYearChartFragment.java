/*
 * Reuses the monthly score charts with the year as the x unit, takes each bar's x value from the
 * chart's YEAR field and adds the end year to the request parameters.
 */
package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.entity.Chart;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

/**
 * 员工绩效年度对比: 所选年份范围内每人每年的奖励积分和惩罚积分, ScoreMonthChartFragment的两个柱状图按年。
 */
public class ScoreYearChartFragment extends ScoreMonthChartFragment {

    @Override
    protected String xUnit() {
        return "年";
    }

    @Override
    protected String xValue(Chart chart) {
        return chart.getYEAR();
    }

    @Override
    protected void addParams(ParamsNotEmpty paramsNotEmpty, ChartParams params) {
        paramsNotEmpty.put("endYear", params.getEndYear());
    }
}
