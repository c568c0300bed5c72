package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Brightens the screen of a page while it shows a code to be scanned, and gives it back.
 */
public class ScreenBrightnessHelper {

    /** Action asking for the full brightness; any other action gives the system's back. */
    public static final String ACTION_BRIGHT = "1";

    private ScreenBrightnessHelper() {
    }

    public static void setBrightness(String action, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (ACTION_BRIGHT.equals(action)) {
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        } else {
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        activity.getWindow().setAttributes(params);
    }
}
