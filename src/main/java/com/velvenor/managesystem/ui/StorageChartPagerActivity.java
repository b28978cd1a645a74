/*
 * Hosts two chart pages for stock moving in and out of storage: a comparison across years and a
 * month-by-month view of one year, each with its own ChartParams. Building the first page also
 * opens ChartQueryActivity with request code 1. When the user confirms a query, onActivityResult
 * copies the chosen years and material filters into both param objects and pushes them to the
 * fragments through applyParams; if the query is cancelled, the screen closes. onActivityResult
 * uses all four fields, so it relies on both createFragment methods having run first.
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

public class StorageChartPagerActivity extends BasePagerActivity
{
    private BaseChartFragment yearChartFragment, monthChartFragment;
    private ChartParams        yearParams, monthParams;

    @Override
    protected Fragment createFragmentOne()
    {
        // Falls back to a ChartParams with an empty path when the base params are of another type,
        // so getChartPath is always called on a real object.
        ChartParams chartParams = (mBaseParams instanceof ChartParams)?(ChartParams) mBaseParams:new ChartParams("");

        yearParams = new ChartParams(chartParams.getChartPath());
        yearParams.setShowSearch(true);
        yearParams.setShowSearchEnd(true);
        yearParams.setShowSearchMaterial(true);
        // The default year range runs from the year of getDateYearsAgo(3) to the current year,
        // both formatted as four-digit strings.
        yearParams.setEndYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        yearParams.setBeginYear(MyDateUtil.formatDate(MyDateUtil.getDateYearsAgo(3), "yyyy"));
        // opens the query screen first; its result refreshes both charts
        BaseVolleyActivity.newInstance(this, ChartQueryActivity.class, yearParams, 1);
        // The field is kept so that onActivityResult can push new parameters into this fragment
        // later.
        yearChartFragment = (BaseChartFragment) BaseFragment.newInstance(yearParams,
                new StorageYearChartFragment());
        return yearChartFragment;
    }

    @Override
    protected Fragment createFragmentTwo()
    {
        ChartParams chartParams = (mBaseParams instanceof ChartParams)?(ChartParams) mBaseParams:new ChartParams("");
        monthParams = new ChartParams(chartParams.getChartPath());
        // The month page shows a year picker rather than an end selector, and its begin and end
        // are both set to the current year.
        monthParams.setShowYear(true);
        monthParams.setShowSearchMaterial(true);
        monthParams.setEndYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        monthParams.setBeginYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        monthChartFragment = (BaseChartFragment) BaseFragment.newInstance(monthParams,
                new StorageMonthChartFragment());
        return monthChartFragment;
    }

    @Override
    protected int[] createTitle()
    {
        return new int[]{
                R.string.yearCompare, R.string.monthCompare
        };
    }

    @Override
    protected void setFixedTitle(boolean showFixedTitle, String fixedTitle)
    {
        // Ignores the arguments it receives and always shows a fixed title.
        super.setFixedTitle(true, "出入库统计");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed when ChartQueryActivity was opened in createFragmentOne.
        if (requestCode == 1)
        {
            if (resultCode != Activity.RESULT_OK)
            {
                // Cancelling or backing out of the query closes the whole chart screen.
                mActivity.finish();
            } else
            {
                ChartParams params = (ChartParams) data.getSerializableExtra(
                        BaseQueryFragment.EXTRA_PARAMS);

                yearParams.setBeginYear(params.getBeginYear());
                yearParams.setEndYear(params.getEndYear());
                yearParams.setMaterialNameCode(params.getMaterialNameCode());
                yearParams.setMaterialName(params.getMaterialName());
                yearParams.setMaterialKind(params.getMaterialKind());
                yearParams.setMaterialKindCode(params.getMaterialKindCode());
                yearChartFragment.applyParams(yearParams);

                monthParams.setBeginYear(params.getBeginYear());
                // The end year is set to the query's begin year, not its end year, so the month
                // chart stays within one year: a query from year X to year Y gives the month chart
                // X to X.
                monthParams.setEndYear(params.getBeginYear());
                monthParams.setMaterialNameCode(params.getMaterialNameCode());
                monthParams.setMaterialName(params.getMaterialName());
                monthParams.setMaterialKind(params.getMaterialKind());
                monthParams.setMaterialKindCode(params.getMaterialKindCode());
                monthChartFragment.applyParams(monthParams);
            }
        }
    }
}
