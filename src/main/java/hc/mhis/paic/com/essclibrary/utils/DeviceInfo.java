package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * What the card pages ask about the phone and the SDK.
 */
public class DeviceInfo {

    /** Version of this card SDK (as ESSCManager checks it with the server). */
    private static final String SDK_VERSION = "1.0.2";

    /** Version of the face SDK that the card SDK carries. */
    private static final String FACE_SDK_VERSION = "1.0.0";

    private DeviceInfo() {
    }

    /** The phone's id, kept by the system for this app and user (ANDROID_ID). */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        return SDK_VERSION;
    }

    public static String getSdkToken() {
        return FACE_SDK_VERSION;
    }
}
