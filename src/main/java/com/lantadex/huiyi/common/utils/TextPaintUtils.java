package com.lantadex.huiyi.common.utils;

import android.graphics.Paint;

/**
 * Text drawing helpers.
 */
public class TextPaintUtils {

    private TextPaintUtils() {
    }

    /**
     * The distance from the vertical centre of a line of text to its baseline: text drawn at
     * centerY + this offset is centred on centerY.
     */
    public static float getBaselineOffset(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (metrics.bottom - metrics.top) / 2 - metrics.bottom;
    }
}
