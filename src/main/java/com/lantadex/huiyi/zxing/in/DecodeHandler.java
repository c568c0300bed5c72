package com.lantadex.huiyi.zxing.in;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.zxing.camera.CameraManager;

import java.util.Map;

/**
 * Runs on the decode thread: reads a code from each preview frame it is sent and tells the
 * CaptureHandler whether one was found.
 */
final class DecodeHandler extends Handler {

    private final CameraManager cameraManager;
    private final Handler resultHandler;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private boolean running = true;

    DecodeHandler(Looper looper, CameraManager cameraManager, Handler resultHandler,
                  Map<DecodeHintType, Object> hints) {
        super(looper);
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            Looper.myLooper().quit();
        }
    }

    private byte[] rotated;

    /**
     * The frame comes in landscape; it is turned to portrait before reading, to match the window.
     */
    private void decode(byte[] data, int width, int height) {
        // one buffer for all frames of a size: frames arrive many times a second
        if (rotated == null || rotated.length != data.length) {
            rotated = new byte[data.length];
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result rawResult = null;
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(rotated, height, width);
        if (source != null) {
            try {
                rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // no code in this frame
            } finally {
                multiFormatReader.reset();
            }
        }
        if (rawResult != null) {
            Message.obtain(resultHandler, R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
        }
    }
}
