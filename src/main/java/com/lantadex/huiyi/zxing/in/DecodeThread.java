/*
 * Runs the code reading on its own looper thread. The constructor builds the reader hints, and run
 * creates a DecodeHandler on the new looper. getHandler blocks on a latch until that handler
 * exists, so callers must start the thread first. The loop runs until the handler quits its looper
 * on a quit message.
 */
package com.lantadex.huiyi.zxing.in;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.lantadex.huiyi.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that reads codes from preview frames, so the main thread stays free.
 */
final class DecodeThread extends Thread {

    private final CameraManager cameraManager;
    private final Handler resultHandler;
    /**
     * The hints are filled once, before start, and are then handed to the handler on the new
     * thread.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CameraManager cameraManager, Handler resultHandler,
                 Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                 String characterSet) {
        this.cameraManager = cameraManager;
        this.resultHandler = resultHandler;
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty format list falls back to these four formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                    BarcodeFormat.CODE_128, BarcodeFormat.EAN_13);
        }
        // These entries are put after the base hints, so they replace any format or character set
        // entries the base hints carried.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    /**
     * The decode thread's handler, once the thread runs.
     */
    Handler getHandler() {
        try {
            // This waits with no timeout, so it blocks for good if the thread is never started; if
            // interrupted, it can return null.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(Looper.myLooper(), cameraManager, resultHandler, hints);
        // Counting down after the assignment means a waiting caller always sees the handler.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
