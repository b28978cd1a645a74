// Stand-in for AMap 2D map: a marker that a map keeps and draws.
package com.amap.api.maps2d.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;
    private Runnable onChange;

    public Marker(MarkerOptions options, Runnable onChange) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        this.onChange = onChange;
    }

    /** Shows the title and snippet beside the marker. */
    public void showInfoWindow() {
        // Only sets a flag that this stub's MapView reads when it redraws, and it draws the title
        // alone as text, whereas AMap pops up a window with the title and snippet.
        infoWindowShown = true;
        onChange.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
