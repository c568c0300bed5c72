/*
 * Formats camera sizes for logging; the two list methods have empty bodies and only describeSize
 * produces output.
 */
package com.lantadex.huiyi.carddetect.util;

import android.hardware.Camera;

import java.util.List;

public class CameraSizeLogger {

    public static void logPreviewSizes(List<Camera.Size> sizes) {
        // Intentionally does nothing
    }

    public static void logPictureSizes(List<Camera.Size> sizes) {
        // Intentionally does nothing
    }

    public static String describeSize(Camera.Size size) {
        // Ratio is height over width, e.g. 1280x720 gives 0.5625.
        return "w:" + size.width + "  h:" + size.height + " ratio:" + (size.height * 1F / size.width);
    }

}
