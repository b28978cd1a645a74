// Stand-in for MPAndroidChart: the touched value that a marker is refreshed for.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
