/*
 * A chart marker that writes the touched bar's x and y as one line, each through the axis
 * formatter passed in. The chart calls refreshContent with an entry and a highlight; a bar entry
 * fills the text before the base marker lays itself out.
 */
package com.velvenor.managesystem.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * The marker of the bar charts: it shows the touched bar's x label and its value, each written
 * by the chart's own axis formatter.
 */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;
    private final IAxisValueFormatter xAxisValueFormatter;
    private final IAxisValueFormatter yAxisValueFormatter;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter,
                        IAxisValueFormatter yAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.yAxisValueFormatter = yAxisValueFormatter;
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * Shows the given bar: "x label: y value".
     */
    public void refreshContent(BarEntry e) {
        // With no formatter the raw float is shown, so an x of 3 reads "3.0"; the formatter's axis
        // argument is always null here.
        String x = xAxisValueFormatter == null ? String.valueOf(e.getX())
                : xAxisValueFormatter.getFormattedValue(e.getX(), null);
        String y = yAxisValueFormatter == null ? String.valueOf(e.getY())
                : yAxisValueFormatter.getFormattedValue(e.getY(), null);
        tvContent.setText(x + ": " + y);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof BarEntry) {
            refreshContent((BarEntry) e);
        }
        // Entries other than bars leave the previous bar's text, but the base call still runs to
        // measure and place the marker.
        super.refreshContent(e, highlight);
    }
}
