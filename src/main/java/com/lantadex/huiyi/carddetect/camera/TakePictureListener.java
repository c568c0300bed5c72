/*
 * Receives the cropped card bitmap produced by CameraController's picture callback.
 */
package com.lantadex.huiyi.carddetect.camera;

import android.graphics.Bitmap;

public interface TakePictureListener {

    void takePicture(Bitmap bitmap);
}
