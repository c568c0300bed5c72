/*
 * Hands out the app's default SharedPreferences for a context, through a static method on a class
 * that cannot be instantiated.
 */
package com.obtaria.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences.
 */
public class SharedPreferencesUtils {

    private SharedPreferencesUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
