/*
 * Encodes bytes to a Base64 string using Android's default flags.
 */
package com.lantadex.huiyi.carddetect.util;

import android.util.Base64;

public class ClickListenerFactory {

    public static String encode(byte[] data) {
        // DEFAULT wraps lines, so the output contains newline characters that callers must strip
        // if needed.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

}
