package com.lantadex.huiyi.carddetect.util;

import android.content.Context;

/**
 * Size conversion for the card camera's mask.
 */
public final class CorpExposureFactory {

    private CorpExposureFactory() {
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
