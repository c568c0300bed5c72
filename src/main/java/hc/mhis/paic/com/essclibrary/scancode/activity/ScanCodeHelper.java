package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Set up once with the Application (ESSCManager.init): the scanner asks it what the phone's camera
 * can do.
 */
public class ScanCodeHelper {

    private static Application application;

    private ScanCodeHelper() {
    }

    public static void init(Application context) {
        application = context;
    }

    /** Whether the phone has a flash light to light a code with (false before init). */
    static boolean hasFlashLight() {
        return application != null
                && application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
