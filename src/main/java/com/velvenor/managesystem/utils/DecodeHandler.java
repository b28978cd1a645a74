/*
 * Runs on the decoding thread and turns camera preview frames into scan results for
 * ScanQRCodeActivity. A decode message carries the frame bytes, with width in arg1 and height in
 * arg2. The frame is rotated for portrait use, tried as a QR code and as a barcode, and the
 * outcome is posted to the activity's handler. A quit message stops the thread's looper.
 */
package com.velvenor.managesystem.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dtr.zbar.build.ZBarDecoder;
import com.velvenor.managesystem.ui.ScanQRCodeActivity;
import com.velvenor.managesystem.zhibaoyun.R;
import com.zbar.lib.ZbarManager;

final class DecodeHandler extends Handler {

    private ScanQRCodeActivity activity = null;

    DecodeHandler(ScanQRCodeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        // 解码
        if (msg.what == R.id.decode) {
            decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
        } else if (msg.what == R.id.quit) {//退出
            // Quitting the looper ends Looper.loop in DecodeThread.run, which lets that thread
            // finish.
            Looper looper = Looper.myLooper();
            if (null != looper) {
                looper.quit();
            }
        }
    }

    private void decodeFrame(byte[] data, int width, int height) {
        // 调整
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the width-by-height frame a quarter turn clockwise into a
                // height-by-width buffer. With width 4 and height 3, the pixel at x 0, y 0 lands
                // at index 2, the end of the first output row. Only width times height bytes are
                // moved; the rest of the buffer stays zero.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }

        ZbarManager manager = new ZbarManager();

        // 解码
        String qrcode = manager
                .decode(rotatedData, height, width, true, activity
                                .getCropLeft(), activity
                                .getCropTop(), activity
                                .getCropWidth(), activity
                                .getCropHeight());//竖屏

        // 解码条形码
        ZBarDecoder decoder = new ZBarDecoder();
        String barcode = decoder.decodeRaw(rotatedData, height, width);
        // Both decoders run on every frame, but a QR result takes precedence over a barcode. Each
        // is sent with a label prefix, and nothing is sent when the activity has no handler.
        if (null != qrcode) {
            if (null != activity.getHandler()) {
                Message message = new Message();
                message.obj = "二维码:"+qrcode;
                message.what = R.id.decode_succeeded;
                activity.getHandler().sendMessage(message);
            }
        } else if (null != barcode) {
            if (null != activity.getHandler()) {
                Message message = new Message();
                message.obj = "条形码:"+barcode;
                message.what = R.id.decode_succeeded;
                activity.getHandler().sendMessage(message);
            }
        } else {
            if (null != activity.getHandler()) {
                activity.getHandler().sendEmptyMessage(R.id.decode_failed);
            }
        }

    }
}
