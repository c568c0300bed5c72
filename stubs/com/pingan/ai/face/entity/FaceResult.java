// Stand-in for the PingAn face SDK (com.pingan.ai.face), not served by Maven: a frame with the face
// the detector found (the frame's YUV data, size and rotation).
package com.pingan.ai.face.entity;

public class FaceResult {
    public byte[] yuvData;
    public int width;
    public int height;
    public int rotation;
}
