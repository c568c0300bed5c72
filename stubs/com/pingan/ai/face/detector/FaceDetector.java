// Stand-in for the PingAn face SDK (com.pingan.ai.face), not served by Maven. Its detection is a
// native algorithm that can't be had here, so no face is ever found: while detecting, each frame
// gets the tip "face the camera" (1016) and detection never finishes.
package com.pingan.ai.face.detector;

import android.content.Context;

import com.pingan.ai.face.detector.listener.FaceDetectorListener;

import java.util.List;

public class FaceDetector {

    /** Tip: no face seen, face the camera. */
    private static final int TIP_FACE_THE_CAMERA = 1016;

    private static final FaceDetector INSTANCE = new FaceDetector();

    private FaceDetectorListener listener;
    private boolean detecting;

    private FaceDetector() {
    }

    public static FaceDetector getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        detecting = false;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setOnFaceDetectorListener(FaceDetectorListener listener) {
        this.listener = listener;
    }

    /**
     * The liveness actions to ask for (2000 blink, 2010 open mouth, 2020 turn right...); no face is
     * ever found, so none is asked for.
     */
    public void setDetectActions(List<Integer> actions) {
    }

    public void startDetect() {
        detecting = true;
    }

    public void stopDetect() {
        detecting = false;
    }

    public void release() {
        detecting = false;
        listener = null;
    }

    /** Looks for a face in the frame (NV21, from the camera of cameraMode turned by cameraOri). */
    public void detectFrame(int frameIndex, byte[] data, int cameraMode, int cameraOri, int width, int height) {
        if (detecting && listener != null) {
            listener.onDetectTip(TIP_FACE_THE_CAMERA);
        }
    }
}
