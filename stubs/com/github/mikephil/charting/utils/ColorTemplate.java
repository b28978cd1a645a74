// Stand-in for MPAndroidChart: a palette of bar colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Blue, orange, green, red, purple, teal. */
    public static final int[] f = {
            Color.rgb(66, 133, 244), Color.rgb(251, 140, 0), Color.rgb(67, 160, 71),
            Color.rgb(229, 57, 53), Color.rgb(142, 36, 170), Color.rgb(0, 137, 123)
    };
}
