package com.lantadex.huiyi.zxing.camera;

import android.content.SharedPreferences;

/**
 * When the torch is used while scanning: always, never, or switched by the light sensor.
 */
public enum FrontLightMode {

    /** Always on. */
    ON,
    /** On only when ambient light is low. */
    AUTO,
    /** Always off. */
    OFF;

    /** The preference that holds the mode's name. */
    public static final String KEY_FRONT_LIGHT_MODE = "preferences_front_light_mode";

    private static FrontLightMode parse(String modeString) {
        return modeString == null ? OFF : valueOf(modeString);
    }

    /**
     * The mode stored in the preferences; OFF when none is stored.
     */
    public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
        return parse(sharedPrefs.getString(KEY_FRONT_LIGHT_MODE, OFF.toString()));
    }
}
