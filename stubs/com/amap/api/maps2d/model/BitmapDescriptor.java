// Stand-in for AMap 2D map: the look of a marker, here its colour.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {

    private final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
