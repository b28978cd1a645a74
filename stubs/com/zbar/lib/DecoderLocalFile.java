// Stand-in for ZBar camera scanning: reads a QR code or barcode from a picture file with ZXing.
package com.zbar.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class DecoderLocalFile {

    private final String path;

    public DecoderLocalFile(String path) {
        this.path = path;
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The text of the code in the picture (read from the file when bitmap is null), or "-1" when none is found. */
    public String handleQRCodeFormPhoto(Context context, Bitmap bitmap) {
        Bitmap picture = bitmap != null ? bitmap : loadBitmap(path);
        if (picture == null) {
            return "-1";
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return "-1";
        }
    }
}
