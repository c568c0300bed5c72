/*
 * Helpers for the capture screen: one makes the activity full-screen without a title, and one
 * reads the display width and height in pixels into a small value holder.
 */
package com.lantadex.huiyi.carddetect.util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class ActivityInitializer {

    public static void setupWindow(Activity activity) {
        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public static ScreenSize getScreenSize(Context context) {
        return new ScreenSize(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Plain mutable holder; CameraController divides bitmap dimensions by these values to scale
     * the crop rectangle.
     */
    public static class ScreenSize {
        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int width;
        public int height;
    }
}
