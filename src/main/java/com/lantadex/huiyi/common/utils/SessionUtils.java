package com.lantadex.huiyi.common.utils;

import android.text.TextUtils;

/**
 * Reads the server's error messages about the user's session.
 */
public class SessionUtils {

    private SessionUtils() {
    }

    /** True when the server's message says the user is not (or no longer) signed in. */
    public static boolean isLoginInvalid(String message) {
        return !TextUtils.isEmpty(message) && message.contains("登录");
    }
}
