// Stand-in for ZBar camera scanning: the camera manager of the scan screen; no camera is opened here, so openDriver fails and nothing is previewed.
package com.zbar.lib;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    private Point cameraResolution;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera onto the surface; there is none, so this always throws. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera");
    }

    public void closeDriver() {
        cameraResolution = null;
    }

    /** Size of the preview frames of the open camera, or null when none is open. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /** Starts drawing preview frames; there is no camera, so nothing happens. */
    public void startPreview() {
    }

    public void stopPreview() {
    }

    /**
     * Hands the next preview frame (data, width, height) to the handler as a message of the given
     * kind; there is no camera, so no frame comes.
     */
    public void requestPreviewFrame(Handler handler, int message) {
    }

    /** Turns the torch on; there is no camera, so nothing happens. */
    public void openLight() {
    }

    public void offLight() {
    }
}
