package com.lantadex.huiyi.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera while the scanner page is shown: opens it on a surface, runs the portrait
 * preview, hands single preview frames to the decoder and works out the square scanning window.
 * Frames are delivered as they come from the camera (landscape); the decoder rotates them, so the
 * window in preview coordinates is given for the rotated frame.
 */
public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MAX_FRAME_WIDTH = 1200;

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    private Point previewResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;
    private int framingOffset = -1;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Places the scanning window offset pixels below the top of the screen; without it the window
     * is centred.
     */
    public void setFramingOffset(int offset) {
        this.framingOffset = offset;
        framingRect = null;
        framingRectInPreview = null;
    }

    /**
     * Opens the back camera and shows its preview on holder.
     *
     * @throws IOException when the camera can't be opened or can't draw on the surface
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        theCamera.setDisplayOrientation(90);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = theCamera.getParameters();
        previewResolution = findBestPreviewSize(parameters, screenResolution);
        if (previewResolution != null) {
            parameters.setPreviewSize(previewResolution.x, previewResolution.y);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        theCamera.setParameters(parameters);
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        if (size != null) {
            previewResolution = new Point(size.width, size.height);
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Stops the preview and releases the camera.
     */
    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Switches the torch on or off, where the camera has one.
     */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * Sends the next preview frame to handler as message what, with the frame's bytes as obj and
     * its width and height as arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Point resolution = previewResolution;
                    if (resolution != null && handler != null) {
                        handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
                    } else {
                        Log.d(TAG, "Got preview callback, but no handler or resolution available");
                    }
                }
            });
        }
    }

    /**
     * The scanning window in screen coordinates: a square of 5/8 of the screen width.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int width = Math.min(Math.max(screenWidth * 5 / 8, MIN_FRAME_WIDTH), MAX_FRAME_WIDTH);
            width = Math.min(width, screenWidth);
            int left = (screenWidth - width) / 2;
            int top = framingOffset >= 0 ? framingOffset : (screenHeight - width) / 2;
            framingRect = new Rect(left, top, left + width, top + width);
        }
        return framingRect;
    }

    /**
     * The scanning window in the coordinates of a rotated (portrait) preview frame.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = getFramingRect();
            if (rect == null || previewResolution == null || screenResolution == null) {
                return null;
            }
            Rect inPreview = new Rect(rect);
            // the rotated frame is previewResolution.y wide and previewResolution.x high
            inPreview.left = rect.left * previewResolution.y / screenResolution.x;
            inPreview.right = rect.right * previewResolution.y / screenResolution.x;
            inPreview.top = rect.top * previewResolution.x / screenResolution.y;
            inPreview.bottom = rect.bottom * previewResolution.x / screenResolution.y;
            framingRectInPreview = inPreview;
        }
        return framingRectInPreview;
    }

    /**
     * The part of a rotated frame inside the scanning window, as input for the decoder.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                Math.min(rect.width(), width - rect.left), Math.min(rect.height(), height - rect.top), false);
    }

    /**
     * The supported preview size whose aspect ratio is closest to the screen's (in landscape).
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float screenRatio = (float) Math.max(screen.x, screen.y) / Math.min(screen.x, screen.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratio = (float) size.width / size.height;
            float diff = Math.abs(ratio - screenRatio);
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }
}
