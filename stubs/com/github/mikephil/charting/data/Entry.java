// Stand-in for MPAndroidChart: the base of a chart's entries, as a marker is handed one.
package com.github.mikephil.charting.data;

public class Entry {
}
