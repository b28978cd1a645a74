// Stand-in for AMap 2D map: a plain view that draws its map's markers around the camera centre on a grey ground (no tiles).
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

public class MapView extends View {

    private static final String KEY_CAMERA = "com.amap.api.maps2d.MapView.camera";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AMap map = new AMap(new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    });

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        // Only the camera is restored here, whereas the AMap MapView also sets up its map in this
        // call.
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null && camera.length == 5) {
            map.setCameraPosition(new CameraPosition(new LatLng(camera[0], camera[1]),
                    (float) camera[2], (float) camera[3], (float) camera[4]));
        }
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This and the next two lifecycle methods are empty in this stub, unlike the AMap MapView,
     * which resumes, pauses and releases its map through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA,
                new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(230, 228, 224));
        CameraPosition camera = map.getCameraPosition();
        float density = getResources().getDisplayMetrics().density;
        // 256 dp for the whole world at zoom 0, doubling with each zoom level
        double scale = 256 * density * Math.pow(2, camera.zoom) / 360.0;
        float radius = 6 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Marker marker : map.getMapScreenMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            float x = (float) (getWidth() / 2f + (p.longitude - camera.target.longitude) * scale);
            float y = (float) (getHeight() / 2f - (p.latitude - camera.target.latitude) * scale);
            paint.setColor(marker.getIcon().getColor());
            canvas.drawCircle(x, y, radius, paint);
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), x, y - radius * 1.5f, paint);
            }
        }
    }
}
