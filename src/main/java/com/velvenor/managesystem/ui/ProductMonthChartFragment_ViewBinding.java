/*
 * Finds the two chart views by id when constructed and clears them on unbind, after the base
 * binding handles its own part.
 */
package com.velvenor.managesystem.ui;

import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.BarChart;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProductMonthChartFragment_ViewBinding<T extends ProductMonthChartFragment> extends BaseChartFragment_ViewBinding<T> {
    public ProductMonthChartFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // Each view is looked up by id and type, and the field name is given for the message used
        // when the view cannot be found.
        target.mChart = finder.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
        target.mChart2 = finder.findRequiredViewAsType(source, R.id.chart2, "field 'mChart2'", BarChart.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind so both chart fields can still be
        // cleared afterward.
        T target = this.target;

        super.unbind();

        target.mChart = null;
        target.mChart2 = null;
    }
}
