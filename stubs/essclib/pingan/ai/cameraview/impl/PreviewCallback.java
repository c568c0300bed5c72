// Stand-in for the PingAn face SDK's camera view (essclib.pingan.ai.cameraview), not served by
// Maven: receives the camera's preview frames.
package essclib.pingan.ai.cameraview.impl;

public interface PreviewCallback {
    /** data: one frame in the camera's preview format (NV21). */
    void onPreviewFrame(byte[] data);
}
