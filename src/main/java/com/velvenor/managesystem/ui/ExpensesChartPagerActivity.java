package com.velvenor.managesystem.ui;

/**
 * 费用支出统计 (function code 302): the pages of SaleContractChartPagerActivity, the report of the
 * menu's chart path over the last years and within one year, under this title.
 */
public class ExpensesChartPagerActivity extends SaleContractChartPagerActivity {

    @Override
    protected String chartTitle() {
        return "费用支出统计";
    }
}
