/*
 * Ties the camera to the lifecycle: onResume starts a decode HandlerThread and opens the camera
 * once the preview surface exists. onPause closes the camera, stops the thread and drops pending
 * main-thread posts. One-shot preview callbacks mean a new frame arrives only after the worker
 * fails on the previous one and the main thread re-arms the callback, so at most one frame is
 * decoded at a time.
 */
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import hc.mhis.paic.com.essclibrary.R;

/**
 * Code scanner: shows the back camera's preview and reads QR and bar codes from its frames (ZXing),
 * one frame at a time on a worker thread, until a code is read. The result goes to the
 * ScanResultCallback on the main thread; a camera that can't be opened is a failed scan.
 */
@SuppressWarnings("deprecation")
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private CaptureHelper.ScanResultCallback scanResultCallback;
    private SurfaceView previewView;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
     * camera at once or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    private Camera camera;
    /** The open camera's preview frame size, read once when it opens (nothing changes it later). */
    private int previewWidth;
    private int previewHeight;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every decode; all decodes run one at a time on the single worker thread, and each
     * one resets the reader after use.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public CaptureFragment() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void setScanResultCallback(CaptureHelper.ScanResultCallback scanResultCallback) {
        this.scanResultCallback = scanResultCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout can be replaced through the arguments key CaptureHelper.ARG_LAYOUT_ID; any
        // layout used must hold a SurfaceView with id essc_preview_view, which onResume uses
        // without a check.
        int layoutId = getArguments() == null ? R.layout.essc_camera
                : getArguments().getInt(CaptureHelper.ARG_LAYOUT_ID, R.layout.essc_camera);
        View view = inflater.inflate(layoutId, container, false);
        previewView = (SurfaceView) view.findViewById(R.id.essc_preview_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("essc-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = previewView.getHolder();
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        decodeThread.quit();
        decodeThread = null;
        decodeHandler = null;
        mainHandler.removeCallbacksAndMessages(null);
        // While the surface lives, the callback stays registered so surfaceDestroyed can still
        // clear hasSurface; otherwise it is removed here and added back on the next resume.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                scanFailed();
                return;
            }
            // Rotates only the on-screen preview for portrait; frame bytes keep the sensor's
            // orientation, so decode uses the unrotated width and height.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size previewSize = parameters.getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where the camera lists it; otherwise the camera keeps
            // its default focus mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            CaptureHelper.setCamera(camera);
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // Releases a camera that opened but failed to set up; when Camera.open itself threw,
            // camera is still null and this does nothing.
            closeCamera();
            scanFailed();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            CaptureHelper.setCamera(null);
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        // A frame that arrives after onPause has no worker to go to and is dropped.
        if (decodeHandler == null) {
            return;
        }
        // The size is copied here on the main thread, so the worker gets it with the frame instead
        // of reading the fields.
        final int width = previewWidth;
        final int height = previewHeight;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, width, height);
            }
        });
    }

    /** On the worker thread: reads a code from the frame, or asks the camera for the next frame. */
    private void decode(byte[] data, int width, int height) {
        // The whole frame is the crop, and only its first width*height bytes, the luminance plane
        // of the default NV21 format, are read; e.g. a 1280x720 frame uses its first 921600 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            // decodeWithState keeps the hints set in the constructor, while plain decode(image)
            // would clear them; the reset in finally readies the reader for the next frame.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked on the main thread so that no frame is requested from a camera
                    // closed in the meantime.
                    if (camera != null) {
                        camera.setOneShotPreviewCallback(CaptureFragment.this);
                    }
                }
            });
            return;
        }
        final String text = result.getText();
        final Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), 0, source.getThumbnailWidth(),
                source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (scanResultCallback != null) {
                    scanResultCallback.onScanSuccess(bitmap, text);
                }
            }
        });
    }

    private void scanFailed() {
        if (scanResultCallback != null) {
            scanResultCallback.onScanFailed();
        }
    }
}
