/*
 * Hosts two chart pages for finished products: a year comparison and a month comparison. Each page
 * gets its own ChartParams, copied from the chart path in mBaseParams and restricted to material
 * kind code "05". Building the first page also starts ChartQueryActivity with request code 1. When
 * that returns OK, the chosen years and material fields are copied into both params objects and
 * applied to both fragments, and any other result closes the screen. onActivityResult relies on
 * both createFragment methods having already set the four fields.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ChartParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 统计图viewpager外层
 */
public class ProductChartPagerActivity extends BasePagerActivity
{
    private ChartParams yearParams;
    private ChartParams monthParams;
    private BaseChartFragment yearChartFragment;
    private BaseChartFragment monthChartFragment;

    @Override
    protected Fragment createFragmentOne()
    {
        // Falls back to a ChartParams with an empty path when mBaseParams is not a ChartParams, so
        // getChartPath always has an object to read from.
        ChartParams chartParams = mBaseParams instanceof ChartParams ? (ChartParams)mBaseParams : new ChartParams("");
        yearParams = new ChartParams(chartParams.getChartPath());
        yearParams.setShowSearch(true);
        yearParams.setShowSearchEnd(true);
        yearParams.setShowSearchMaterial(true);
        yearParams.setMaterialKindCodeLike("05");//用于筛选产成品
        // The year range ends at the current year and begins at the year MyDateUtil.getYearsAgo(3)
        // returns, both formatted as four-digit years.
        yearParams.setEndYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        yearParams.setBeginYear(MyDateUtil.formatDate(MyDateUtil.getYearsAgo(3), "yyyy"));
        // The query screen opens while the first page is built, seeded with the year params; its
        // answer comes back in onActivityResult under request code 1.
        BaseVolleyActivity.newInstance(this, ChartQueryActivity.class, yearParams, 1);//初始化的时候传值
        yearChartFragment = (BaseChartFragment) BaseFragment.newInstance(yearParams, new ProductYearChartFragment());
        return yearChartFragment;
    }

    @Override
    protected Fragment createFragmentTwo()
    {
        ChartParams chartParams = mBaseParams instanceof ChartParams ? (ChartParams)mBaseParams : new ChartParams("");
        monthParams = new ChartParams(chartParams.getChartPath());
        monthParams.setShowYear(true);
        monthParams.setShowSearchMaterial(true);
        monthParams.setMaterialKindCodeLike("05");//用于筛选产成品
        monthParams.setEndYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        // The month page begins and ends in the current year, so it covers a single year.
        monthParams.setBeginYear(MyDateUtil.formatDate(new Date(), "yyyy"));
        monthChartFragment = (BaseChartFragment) BaseFragment.newInstance(monthParams, new ProductMonthChartFragment());
        return monthChartFragment;
    }

    @Override
    protected int[] createTitle()
    {
        return new int[]{R.string.yearCompare, R.string.monthCompare};
    }

    @Override
    protected void setFixedTitle(boolean isAddFunctionName, String className)
    {
        // Ignores the passed arguments and always sets the fixed title, with the function-name
        // flag on.
        super.setFixedTitle(true, "\u4ea7\u6210\u54c1\u7edf\u8ba1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are left to the superclass alone.
        if(requestCode != 1) return;
        if(resultCode != RESULT_OK)
        {
            // Leaving the initial query without an OK result closes the whole chart screen.
            mActivity.finish();
        } else
        {
            // Only the years and the material fields are copied from the query result, so each
            // page keeps its own display flags and the "05" kind filter.
            ChartParams params = (ChartParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
            yearParams.setBeginYear(params.getBeginYear());
            yearParams.setEndYear(params.getEndYear());
            yearParams.setMaterialNameCode(params.getMaterialNameCode());
            yearParams.setMaterialName(params.getMaterialName());
            yearParams.setMaterialKind(params.getMaterialKind());
            yearParams.setMaterialKindCode(params.getMaterialKindCode());
            yearChartFragment.applyParams(yearParams);


            monthParams.setBeginYear(params.getBeginYear());
            // The month params use the begin year for both ends, which keeps the month chart to
            // one year even when the query spans several.
            monthParams.setEndYear(params.getBeginYear());
            monthParams.setMaterialNameCode(params.getMaterialNameCode());
            monthParams.setMaterialName(params.getMaterialName());
            monthParams.setMaterialKind(params.getMaterialKind());
            monthParams.setMaterialKindCode(params.getMaterialKindCode());
            monthChartFragment.applyParams(monthParams);
        }
    }
}
