/*
 * Writes debug-level messages to the Android log under one fixed tag.
 */
package com.obtaria.framework.utils;

import android.util.Log;

/**
 * Debug log of the framework.
 */
public class LogUtils {

    private static final String TAG = "Framework";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
