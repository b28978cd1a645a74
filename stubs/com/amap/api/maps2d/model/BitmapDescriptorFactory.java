// Stand-in for AMap 2D map: makes marker looks from a colour hue.
package com.amap.api.maps2d.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0f;
    public static final float HUE_ORANGE = 30f;
    public static final float HUE_BLUE = 240f;

    private BitmapDescriptorFactory() {
    }

    /** A marker of the given hue, 0 to 360 degrees. */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }
}
