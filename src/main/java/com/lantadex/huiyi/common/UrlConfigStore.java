/*
 * A Tray preference module named "urlModel", version 1, bound to the application context rather
 * than the caller's.
 */
package com.lantadex.huiyi.common;

import android.content.Context;
import android.support.annotation.NonNull;

import net.grandcentrix.tray.TrayPreferences;

public class UrlConfigStore extends TrayPreferences {

    public UrlConfigStore(@NonNull Context context) {
        super(context.getApplicationContext(), "urlModel", 1);
    }

}
