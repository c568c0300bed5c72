/*
 * Drives the android.hardware.Camera API for card capture. startCamera opens the default camera,
 * sets focus mode, a fixed 1280x720 preview and picture size, display orientation and the preview
 * callback, then starts the preview. captureCard stores the crop rectangle and takes a JPEG.
 * pictureCallback decodes it, rotates it by 90 degrees, scales the screen-space rectangle to
 * bitmap pixels, crops, and passes the result to the listener. startCamera must run before
 * captureCard, and releaseCamera nulls the camera, so capturing after release needs a new
 * startCamera.
 */
package com.lantadex.huiyi.carddetect.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.lantadex.huiyi.carddetect.util.ActivityInitializer;
import com.lantadex.huiyi.carddetect.util.CameraSizeLogger;
import com.lantadex.huiyi.carddetect.util.RemindFooterListenerFactory;

import java.io.IOException;

public class CameraController implements Camera.FaceDetectionListener, Camera.PreviewCallback {

    /**
     * Set in startCamera; used for the display rotation and for the screen size when scaling the
     * crop rectangle.
     */
    Context context;

    /**
     * Used for both preview and picture size, so the device must support 1280x720 for both or
     * setParameters throws.
     */
    int previewWidth = 1280;
    int previewHeight = 720;

    Camera camera;

    /**
     * Frame rectangle in view pixels, taken from MaskView at each capture and read later in
     * pictureCallback.
     */
    RectF cropRect;

    TakePictureListener listener;


    public CameraController(TakePictureListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the camera, configures it and starts the preview on the given holder.
     * Call after the SurfaceHolder is established
     *
     */
    public void startCamera(Context context, SurfaceHolder holder) {

        this.context = context;
        Camera.getNumberOfCameras();
        // The no-argument open returns the first back-facing camera, or null if the device has
        // none.
        camera = Camera.open();
        configureParameters(holder);
        applyDisplayOrientation();
        setupPreviewCallback();
        startPreview();
    }


    /**
     * Set camera's parameters
     */
    private void configureParameters(SurfaceHolder holder) {
        Camera.Parameters parameters = camera.getParameters();
        // One device model gets auto focus; every other model uses continuous picture focus.
        if (!Build.MODEL.equals("KORIDY H30")) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // Preview and picture use the same fixed size
        parameters.setPreviewSize(previewWidth, previewHeight);
        parameters.setPictureFormat(ImageFormat.JPEG);

        parameters.setPictureSize(previewWidth, previewHeight);


        CameraSizeLogger.logPreviewSizes(parameters.getSupportedPreviewSizes());
        CameraSizeLogger.logPictureSizes(parameters.getSupportedPictureSizes());
        Log.e("CardDetect", "preview size:" + CameraSizeLogger.describeSize(parameters.getPreviewSize()));
        Log.e("CardDetect", "picture size:" + CameraSizeLogger.describeSize(parameters.getPictureSize()));

        // Apply the parameters to the camera
        camera.setParameters(parameters);

        // Show the preview on the given surface holder
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this controller to receive preview frames
     */
    private void setupPreviewCallback() {
        camera.setPreviewCallback(this);
    }

    /**
     * Turns the current display rotation into degrees and combines it with the sensor orientation,
     * so the preview appears upright on the surface.
     */
    private void applyDisplayOrientation() {
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }


        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            // Back camera example: sensor orientation 90 with display rotation 0 gives (90 - 0 +
            // 360) % 360 = 90.
            result = (info.orientation - degrees + 360) % 360;
        } else {  // front-facing
            // Front camera example: sensor 270 with rotation 0 gives (360 - 270) % 360 = 90, which
            // compensates for the mirrored preview.
            result = (360 - ((degrees + info.orientation) % 360)) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    private void startPreview() {
        camera.startPreview();
    }

    //---------------------------------camera callbacks-----------------------------------------------------------

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    //-----------------take a picture----------------------------
    public void captureCard(RectF rect) {
        this.cropRect = rect;
        // Only a JPEG callback is registered, with no shutter or raw callback; the preview stops
        // until onPictureTaken restarts it.
        camera.takePicture(null, null, pictureCallback);
    }

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Taking a picture stops the preview, so resume it for the next shot.
            camera.startPreview();
            //Convert the data to a Bitmap
            Bitmap srcBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            //Rotate 90° to match the screen orientation
            srcBitmap = RemindFooterListenerFactory.rotateBitmap(srcBitmap, 90);

            //Crop the image to the card position
            ActivityInitializer.ScreenSize screenSize = ActivityInitializer.getScreenSize(context);
            // Example: a 1280x720 picture rotated to 720x1280 on a 1080x1920 screen gives 0.667
            // for both ratios, so a frame left of 60 px becomes 40 px. This assumes the picture
            // covers the same area as the screen.
            float xRatio = srcBitmap.getWidth() * 1.0F / screenSize.width;
            float yRatio = srcBitmap.getHeight() * 1.0F / screenSize.height;

            srcBitmap = RemindFooterListenerFactory.cropBitmap(srcBitmap,
                    (int) (cropRect.left * xRatio),
                    (int) (cropRect.top * yRatio),
                    (int) (cropRect.width() * xRatio),
                    (int) (cropRect.height() * yRatio));

            // Runs on the thread that opened the camera; here that is the main thread, because
            // surfaceCreated calls startCamera.
            listener.takePicture(srcBitmap);


        }
    };

    //-----------------take a picture----------------------------End

    public void releaseCamera() {
        // After this the camera field is null, so captureCard or releaseCamera would fail until
        // startCamera runs again.
        camera.stopPreview();
        camera.release();
        camera = null;
    }

}
