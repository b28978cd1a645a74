/*
 * Hands a new ChartFragment the params for the intended-customer trend chart. It reuses
 * ChartParams passed in, or one with an empty path, then builds the report address from the chart
 * path, member code and years.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

/**
 * 意向客户趋势图表界面
 */
public class CustomerChartActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        ChartParams params=(mBaseParams instanceof ChartParams)?(ChartParams)mBaseParams:new ChartParams("");
        params.setTitle("意向客户趋势");
        params.setShowYear(true);
        // Begin and end both get the current four-digit year, so the range covers one year.
        params.setEndYear(MyDateUtil.formatDate(new Date(),"yyyy"));
        params.setBeginYear(MyDateUtil.formatDate(new Date(),"yyyy"));
        CurrentUser user=CurrentUser.newInstance(mActivity);
        params.setUrl(ChartFragment.buildReportUrl(params.getChartPath(),
                user.getMemberCode(),""+params.getBeginYear(),""+params.getEndYear()));
        return BaseFragment.newInstance(params, new ChartFragment());
    }
}
