package com.velvenor.managesystem.utils;

import android.os.Handler;
import android.os.Message;

import com.velvenor.managesystem.ui.ScanQRCodeActivity;
import com.velvenor.managesystem.zhibaoyun.R;
import com.zbar.lib.CameraManager;

/**
 * Drives the scan screen's decoding on the main thread: each preview frame goes to the decode
 * thread, a frame without a code brings the next one, and a found code goes to the screen's
 * handleDecodeResult and stops the scanning until restart_preview (the result dialog's OK).
 */
public final class CaptureActivityHandler extends Handler {

    private final ScanQRCodeActivity activity;
    private final DecodeThread decodeThread;
    private boolean scanning;

    public CaptureActivityHandler(ScanQRCodeActivity activity) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity);
        decodeThread.start();
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            scanning = false;
            activity.handleDecodeResult((String) message.obj);
        } else if (message.what == R.id.decode_failed) {
            if (scanning) {
                requestFrame();
            }
        }
    }

    /**
     * Stops the preview, ends the decode thread and drops the results still queued.
     */
    public void quitSynchronously() {
        scanning = false;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (!scanning) {
            scanning = true;
            requestFrame();
        }
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }
}
