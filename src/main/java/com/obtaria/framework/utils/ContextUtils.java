package com.obtaria.framework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Checks on a context before it is used for UI.
 */
public class ContextUtils {

    private ContextUtils() {
    }

    /** False for no context or for an Activity that is finishing or gone. */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !isDestroyed(activity);
        }
        return true;
    }

    /**
     * True for an Activity that is destroyed (before API 17, which has no isDestroyed(), one that
     * is finishing). Other contexts never count as destroyed.
     */
    @SuppressLint("NewApi")
    public static boolean isDestroyed(Context context) {
        if (context instanceof Activity) {
            return Build.VERSION.SDK_INT >= 17 ? ((Activity) context).isDestroyed()
                    : ((Activity) context).isFinishing();
        }
        return false;
    }
}
