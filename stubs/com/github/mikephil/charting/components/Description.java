// Stand-in for MPAndroidChart: the description text of a chart (none is set by the app).
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    /** Shows or hides the description. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
