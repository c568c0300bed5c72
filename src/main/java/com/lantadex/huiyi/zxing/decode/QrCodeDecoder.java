/*
 * Reads a code from a whole bitmap using one MultiFormatReader that is configured once and reused
 * across calls. decode turns the pixels into luminance and tries a local-threshold binarizer
 * first, then a global one. It resets the reader after every attempt, whether that attempt found a
 * code or not.
 */
package com.lantadex.huiyi.zxing.decode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Reads a QR code (or a common 1D/2D barcode) from a picture.
 */
public class QrCodeDecoder {

    /**
     * The hints are set once in the constructor and reused by decodeWithState, so they need not be
     * passed on each decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public QrCodeDecoder(Context context) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only these four formats are looked for.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                BarcodeFormat.DATA_MATRIX, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13));
        // This makes the reader search harder for a code, at the cost of speed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    /**
     * The code in bitmap, or null when there is none (or no bitmap).
     */
    public Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1024 by 768 bitmap needs 786,432 ints, about 3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            try {
                // The same source is binarized again with a single global threshold, which can
                // find a code that the hybrid pass missed.
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (NotFoundException e2) {
                return null;
            }
        } finally {
            // This runs after either pass and after the return, clearing the reader's state before
            // the next call.
            reader.reset();
        }
    }
}
