/*
 * Sends debug-level messages to the Android log, under one shared tag or under a tag the caller
 * gives.
 */
package com.lantadex.huiyi.common.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtils2 {

    private static final String TAG = "Huiyi";

    private LogUtils2() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.d.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
