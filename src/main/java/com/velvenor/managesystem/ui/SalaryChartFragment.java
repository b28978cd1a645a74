package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.entity.ChartParams;

/**
 * 部门薪资统计: 菜单给出的报表 (chartPath) 按当前用户和所选年份显示在网页中。
 */
public class SalaryChartFragment extends ChartFragment {

    @Override
    public void initData() {
        super.initData();
        // The host sets the year but no address, so the report address is built here.
        if (mBaseParams instanceof ChartParams) {
            ChartParams params = (ChartParams) mBaseParams;
            params.setUrl(buildReportUrl(params.getChartPath(), mCurrentUser.getMemberCode(),
                    params.getBeginYear(), params.getEndYear()));
        }
    }
}
