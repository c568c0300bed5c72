package com.obtaria.framework.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts with a message, short unless another duration is given.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /** The message of a string resource. */
    public static void show(Context context, int messageRes) {
        show(context, context.getString(messageRes));
    }

    /** The duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
