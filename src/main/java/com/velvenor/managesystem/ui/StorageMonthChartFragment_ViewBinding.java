/*
 * Binds the two BarChart views of StorageMonthChartFragment by id after the base binding has
 * filled its own fields; unbind runs the base unbind and then nulls both charts.
 */
package com.velvenor.managesystem.ui;

import butterknife.internal.Finder;

import com.github.mikephil.charting.charts.BarChart;
import com.velvenor.managesystem.zhibaoyun.R;

public class StorageMonthChartFragment_ViewBinding<T extends StorageMonthChartFragment> extends BaseChartFragment_ViewBinding<T> {
  public StorageMonthChartFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the layout lacks the id or the view is not a BarChart.
    target.mChart = finder.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.mChart2 = finder.findRequiredViewAsType(source, R.id.chart2, "field 'mChart2'", BarChart.class);
  }

  @Override
  public void unbind() {
    StorageMonthChartFragment target = (StorageMonthChartFragment) this.target;

    super.unbind();

    target.mChart = null;
    target.mChart2 = null;
  }
}
