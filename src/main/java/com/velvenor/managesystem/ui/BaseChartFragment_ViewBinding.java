/*
 * Assigns the five view fields of a BaseChartFragment from the inflated view and clears them again
 * on unbind. Every lookup is required, so a missing id or a wrong view type fails while binding.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.BarChart;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class BaseChartFragment_ViewBinding<T extends BaseChartFragment> implements Unbinder {
    protected T target;

    public BaseChartFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mSlvYear = finder.findRequiredViewAsType(source, R.id.slv_year, "field 'mSlvYear'", SingleLineViewNew.class);
        target.mChart = finder.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
        target.mChart2 = finder.findRequiredViewAsType(source, R.id.chart2, "field 'mChart2'", BarChart.class);
        target.mTvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
        target.mTvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the target is cleared after the first one.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSlvYear = null;
        target.mChart = null;
        target.mChart2 = null;
        target.mTvTitle1 = null;
        target.mTvTitle2 = null;

        this.target = null;
    }
}
