// Stand-in for the PingAn face SDK's camera view (essclib.pingan.ai.cameraview), not served by
// Maven: shows a camera's preview and hands each frame to the PreviewCallback.
package essclib.pingan.ai.cameraview.surfaceview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;

@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Camera camera;
    private PreviewCallback previewCallback;
    private int cameraWidth;
    private int cameraHeight;
    private int cameraOri;
    /** Whether the view's drawing surface exists (between surfaceCreated and surfaceDestroyed). */
    private boolean surfaceReady;

    public CameraSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    /** Puts the preview in parent, from the camera facing that way (Camera.CameraInfo.CAMERA_FACING_*). */
    public void initPreview(FrameLayout parent, int cameraFacing) {
        this.cameraFacing = cameraFacing;
        parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public void openCamera() {
        if (camera != null) {
            return;
        }
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            if (info.facing == cameraFacing) {
                camera = Camera.open(id);
                cameraOri = info.orientation;
                break;
            }
        }
        if (camera == null) {
            throw new IllegalStateException("no camera facing " + cameraFacing);
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraWidth = size.width;
        cameraHeight = size.height;
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (previewCallback != null) {
                    previewCallback.onPreviewFrame(data);
                }
            }
        });
    }

    public void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            if (surfaceReady) {
                camera.setPreviewDisplay(getHolder());
            }
        } catch (IOException e) {
            return;
        }
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /** Frees the camera. */
    public void relase() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Which camera is used (Camera.CameraInfo.CAMERA_FACING_*). */
    public int getCameraMode() {
        return cameraFacing;
    }

    /** How far the camera's image is turned from the screen, in degrees. */
    public int getCameraOri() {
        return cameraOri;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                relase();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopPreview();
    }
}
