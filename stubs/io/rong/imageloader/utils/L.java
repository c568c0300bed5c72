// Stand-in for RongCloud IMKit's image loader (io.rong.imageloader), not served by Maven Central:
// its debug log.
package io.rong.imageloader.utils;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
