// Stand-in for MPAndroidChart: one bar, an x position and a y value, with optional data.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float x;
    private final float y;
    private final Object data;

    public BarEntry(float x, float y) {
        this(x, y, null);
    }

    public BarEntry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    /** The x position. */
    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
