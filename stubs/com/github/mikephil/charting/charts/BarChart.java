// Stand-in for MPAndroidChart: a View that keeps its bar data and draws axes, bars and legend on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private BarData data;
    private MarkerView marker;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private float phaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /**
     * Only stores the flag, which nothing here reads, and the chart handles no touches, so it
     * never zooms, scrolls or highlights as MPAndroidChart does.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only stores the marker, which onDraw never draws, whereas MPAndroidChart shows the
     * MarkerView over a highlighted bar.
     */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    /** Redraws after the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Grows the bars from the x axis to their height over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Puts the bars of each x side by side, starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data != null) {
            data.groupBars(fromX, groupSpace, barSpace);
            invalidate();
        }
    }

    /**
     * The description is never drawn here, unlike MPAndroidChart, which writes its text in a
     * corner of the chart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        float xMin = xAxis.minimumOr(data.getXMin() - half);
        float xMax = xAxis.maximumOr(data.getXMax() + half);
        float yMin = axisLeft.minimumOr(Math.min(0f, data.getYMin()));
        float yMax = axisLeft.isMaximumSet() ? axisLeft.maximumOr(0f)
                : data.getYMax() + (data.getYMax() - yMin) * axisLeft.getSpaceTop() / 100f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        float textSize = 10f * density;
        paint.setTextSize(textSize);
        float labelWidth = Math.max(paint.measureText(axisLeft.getFormattedLabel(yMax)),
                paint.measureText(axisLeft.getFormattedLabel(yMin)));
        float left = getPaddingLeft() + labelWidth + 6f * density;
        float right = getWidth() - getPaddingRight() - labelWidth - 6f * density;
        float top = getPaddingTop() + textSize;
        float legendHeight = legend.getTextSize() * density * 2f;
        float bottom = getHeight() - getPaddingBottom() - textSize * 2f - legendHeight;
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // y labels on both sides, with horizontal grid lines
        int yCount = axisLeft.getLabelCount();
        paint.setStrokeWidth(1f);
        for (int i = 0; i < yCount; i++) {
            float value = yMin + (yMax - yMin) * i / (yCount - 1);
            float y = bottom - (value - yMin) * yScale;
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(axisLeft.getFormattedLabel(value), left - 3f * density, y + textSize / 3f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(axisRight.getFormattedLabel(value), right + 3f * density, y + textSize / 3f, paint);
        }

        // x labels at the granularity steps, at most the label count of them
        float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / xAxis.getLabelCount());
        if (xAxis.getGranularity() > 0f) {
            step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (float value = (float) Math.ceil(xMin / step) * step; value <= xMax; value += step) {
            float x = left + (value - xMin) * xScale;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(xAxis.getFormattedLabel(value), x, bottom + textSize * 1.5f, paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // bars, clipped to the chart area
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        float zeroY = bottom - (Math.max(0f, yMin) - yMin) * yScale;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(data.getValueTextSize() * density);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                float x1 = left + (e.getX() - half - xMin) * xScale;
                float x2 = left + (e.getX() + half - xMin) * xScale;
                float barTop = zeroY - (e.getY() * phaseY) * yScale;
                if (drawBarShadow) {
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(x1, top, x2, bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(x1, Math.min(barTop, zeroY), x2, Math.max(barTop, zeroY), paint);
                if (data.isDrawValuesEnabled()) {
                    float textY = drawValueAboveBar ? barTop - 2f * density : barTop + paint.getTextSize();
                    paint.setColor(drawValueAboveBar ? Color.DKGRAY : Color.WHITE);
                    // Value labels go through the left axis formatter here, whereas MPAndroidChart
                    // formats them with the data set's value formatter.
                    canvas.drawText(axisLeft.getFormattedLabel(e.getY()), (x1 + x2) / 2f, textY, paint);
                }
            }
        }
        canvas.restore();

        // legend: a coloured square and the label of each set, left to right under the chart
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(legend.getTextSize() * density);
        float form = legend.getFormSize() * density;
        float x = left;
        float y = legend.isDrawInsideEnabled() ? bottom - legendHeight / 2f
                : getHeight() - getPaddingBottom() - legendHeight / 2f;
        for (BarDataSet set : data.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            if (label.length() == 0) {
                continue;
            }
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y - form / 2f, x + form, y + form / 2f, paint);
            x += form + 3f * density;
            paint.setColor(Color.DKGRAY);
            canvas.drawText(label, x, y + paint.getTextSize() / 3f, paint);
            x += paint.measureText(label) + legend.getXEntrySpace() * density;
        }
    }
}
