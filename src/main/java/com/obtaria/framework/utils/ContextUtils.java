package com.obtaria.framework.utils;

import android.app.Activity;
import android.content.Context;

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
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
