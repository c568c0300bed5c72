/*
 * Stand-in for the Tray preferences library (net.grandcentrix.tray), which is not served: a
 * module of string preferences with a version, kept in the app's SharedPreferences under the
 * module's name. Only the members the app calls.
 */
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {

    private static final String VERSION_KEY = "version";

    private final SharedPreferences preferences;

    /** Opens the module and records its version with it. */
    public TrayPreferences(Context context, String module, int version) {
        preferences = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
        preferences.edit().putInt(VERSION_KEY, version).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean put(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return true;
    }
}
