// Stand-in for ZBar camera scanning: reads a QR code from a grey camera frame with ZXing.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ZbarManager {

    /**
     * The text of the QR code in the frame (one luminance byte per pixel, row by row), looking
     * only inside the crop rectangle when isCrop is set; null when none is found.
     */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth,
                         int cheight) {
        int left = 0;
        int top = 0;
        int w = width;
        int h = height;
        if (isCrop) {
            left = Math.max(0, Math.min(x, width - 1));
            top = Math.max(0, Math.min(y, height - 1));
            w = Math.max(1, Math.min(cwidth, width - left));
            h = Math.max(1, Math.min(cheight, height - top));
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }
}
