/*
 * Hosts the looper that DecodeHandler runs on, so frame decoding happens on this thread instead of
 * the caller's.
 */
package com.velvenor.managesystem.utils;

import android.os.Handler;
import android.os.Looper;

import com.velvenor.managesystem.ui.ScanQRCodeActivity;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {
    private Handler handler;
    private ScanQRCodeActivity activity;
    private final CountDownLatch latch;

    DecodeThread(ScanQRCodeActivity activity) {
        this.activity = activity;
        latch = new CountDownLatch(1);
    }

    /**
     * Blocks until run has created the handler; an interrupt ends the wait early and may return
     * null.
     */
    Handler getHandler() {
        try {
            // 等待直到handler初始化
            latch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        // The latch is counted down only after the handler exists, and this releases callers
        // waiting in getHandler.
        latch.countDown();
        Looper.loop();
    }
}
