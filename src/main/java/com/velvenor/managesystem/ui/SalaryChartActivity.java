/*
 * Opens the salary chart with a fixed title and a year filter that starts and ends at the current
 * year, reusing ChartParams when the activity received them.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class SalaryChartActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        ChartParams paramsEntity;
        if (mBaseParams instanceof ChartParams)
        {
            paramsEntity = (ChartParams) mBaseParams;
        } else
        {
            // Without incoming ChartParams, a new one is built from an empty string, and the
            // settings below apply to either case.
            paramsEntity = new ChartParams("");
        }
        paramsEntity.setTitle("部门薪资统计");
        paramsEntity.setShowYear(true);
        paramsEntity.setEndYear(MyDateUtil.format(new Date(), "yyyy"));
        paramsEntity.setBeginYear(MyDateUtil.format(new Date(), "yyyy"));
        return BaseFragment.newInstance(paramsEntity, new SalaryChartFragment());
    }
}
