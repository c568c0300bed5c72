package com.lantadex.huiyi.carddetect.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Picture operations for the card camera: turn the camera's picture upright and cut out the
 * card.
 */
public final class RemindFooterListenerFactory {

    private RemindFooterListenerFactory() {
    }

    /**
     * bitmap turned clockwise by degrees.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The part of bitmap at x, y of width by height, kept inside the picture.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        x = Math.max(0, x);
        y = Math.max(0, y);
        width = Math.min(width, bitmap.getWidth() - x);
        height = Math.min(height, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }
}
