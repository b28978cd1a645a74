/*
 * Shows the ProductMonthChartFragment bar chart by year: each bar's x value is its Chart's YEAR,
 * labeled with the year unit, and the request also carries endYear.
 */
package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.entity.Chart;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

/**
 * 产成品年度对比: 所选产品在所选年份范围内每年的入库数, ProductMonthChartFragment的柱状图按年。
 */
public class ProductYearChartFragment extends ProductMonthChartFragment {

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
