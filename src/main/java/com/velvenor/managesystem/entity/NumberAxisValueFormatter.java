/*
 * Formats chart axis values as amounts with the 元 suffix.
 */
package com.velvenor.managesystem.entity;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class NumberAxisValueFormatter implements IAxisValueFormatter
{

    private DecimalFormat mFormat;

    public NumberAxisValueFormatter() {
        // Groups digits by three and keeps one decimal, so 0 gives "0.0 元" and, with comma
        // grouping, 1234567.875 gives "1,234,567.9 元".
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " 元";
    }
}
