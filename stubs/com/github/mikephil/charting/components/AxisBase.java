// Stand-in for MPAndroidChart: the settings an axis shares (range, labels, grid lines).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase {

    private boolean drawGridLines = true;
    private float granularity;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean minimumSet;
    private boolean maximumSet;
    private float minimum;
    private float maximum;
    private IAxisValueFormatter valueFormatter;

    /** Draws or hides the grid lines of this axis. */
    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** Number of labels. */
    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    /** Fixes the lower end of the axis. */
    public void setAxisMinimum(float min) {
        minimumSet = true;
        minimum = min;
    }

    /** Fixes the upper end of the axis. */
    public void setAxisMaximum(float max) {
        maximumSet = true;
        maximum = max;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public float getGranularity() {
        return granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** The fixed lower end, or the given one when none is fixed. */
    public float minimumOr(float fallback) {
        return minimumSet ? minimum : fallback;
    }

    /** The fixed upper end, or the given one when none is fixed. */
    public float maximumOr(float fallback) {
        return maximumSet ? maximum : fallback;
    }

    public boolean isMaximumSet() {
        return maximumSet;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return new DecimalFormat("#,##0.#").format(value);
    }
}
