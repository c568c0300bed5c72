package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;

/**
 * Settings of the code scanner (CaptureFragment): its layout, and the flash light of the camera
 * that the scanner has open.
 */
@SuppressWarnings("deprecation")
public class CaptureHelper {

    /** The scanner's result: the text of the code read (with a small picture of the frame), or failure. */
    public interface ScanResultCallback {
        void onScanSuccess(Bitmap bitmap, String result);

        void onScanFailed();
    }

    static final String ARG_LAYOUT_ID = "layout_id";

    /** The camera of the scanner on screen, null when none is open. */
    private static Camera camera;

    private CaptureHelper() {
    }

    /** The layout holds the preview (essc_preview_view) and the light hint (tv_light). */
    public static void setCaptureLayout(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Turns the flash light of the open scanner on or off; nothing happens without one. */
    public static void setLightOn(boolean lightOn) {
        if (camera == null || !ScanCodeHelper.hasFlashLight()) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    static void setCamera(Camera openCamera) {
        camera = openCamera;
    }
}
