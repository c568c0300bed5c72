// Stand-in for the PingAn social-security-card SDK's request layer (essclib.pingan.ai.request.biap),
// not served by Maven: its debug log, written only in debug mode.
package essclib.pingan.ai.request.biap.net;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "essc";
    private static boolean debug;

    private LogUtils() {
    }

    public static void setDEBUG(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void e(String message) {
        if (debug) {
            Log.e(TAG, message);
        }
    }

    public static void e(String tag, String message) {
        if (debug) {
            Log.e(tag, message);
        }
    }
}
