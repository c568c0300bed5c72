// Stand-in for the PingAn face SDK (com.pingan.ai.face), not served by Maven: what the detector
// reports (codes 10xx are tips to the user, 20xx liveness actions, 1022 success).
package com.pingan.ai.face.detector.listener;

import com.pingan.ai.face.entity.FaceResult;

public interface FaceDetectorListener {
    void onDetectTip(int code);

    void onDetectResult(int code, FaceResult result);

    void onFaceStatus(int code);

    void onDetectFinish(int code, FaceResult result);

    void onActionSuccess(int code, FaceResult result);
}
