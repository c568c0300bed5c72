package com.obtaria.framework.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Places on the device where the app keeps files.
 */
public class BaseAppUtils {

    /** The root of the shared storage; the app's downloads live below it. */
    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** A directory of the given name in the app's cache; the caller creates it when missing. */
    public static File getWebCacheDir(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
