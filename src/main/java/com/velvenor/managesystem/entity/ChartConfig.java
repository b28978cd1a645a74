/*
 * Bundles MPAndroidChart x-axis and y-axis value formatters with an optional title. The
 * two-argument constructor delegates to the three-argument one with a null title.
 */
package com.velvenor.managesystem.entity;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class ChartConfig {
    private String title;
    private IAxisValueFormatter xAxis;
    private IAxisValueFormatter yAxis;

    public ChartConfig(IAxisValueFormatter xAxis, IAxisValueFormatter yAxis) {
        this(xAxis, yAxis, null);
    }

    public ChartConfig(IAxisValueFormatter xAxis, IAxisValueFormatter yAxis, String title) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.title = title;
    }

    /**
     * Null unless the three-argument constructor was given a title, so callers must handle a
     * missing one.
     */
    public String getTitle() {
        return title;
    }

    public IAxisValueFormatter getxAxis() {
        return xAxis;
    }

    public IAxisValueFormatter getyAxis() {
        return yAxis;
    }
}
