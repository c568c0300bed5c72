package com.lantadex.huiyi.zxing.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file scaled down so that its longer side is at most MAX_SIDE pixels, enough to
 * read a code from and small enough for memory.
 */
public final class BitmapLoader {

    private static final int MAX_SIDE = 1024;

    private BitmapLoader() {
    }

    /**
     * The picture at path, or null when it can't be read.
     */
    public static Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
