/*
 * Runs the scan loop on the main thread. The constructor starts the decode thread and the preview,
 * then requests the first frame. Each failed frame brings a request for the next one, sent to the
 * decode thread's handler. A success goes to the fragment, and scanning waits for a
 * restart_preview message. stopDecoding ends the loop.
 */
package com.lantadex.huiyi.zxing.in;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.Map;

/**
 * Drives scanning on the main thread: starts the preview, feeds frames to the decode thread until
 * one holds a code and hands that code to the scanner page.
 */
final class CaptureHandler extends Handler {

    private final SweepFragment fragment;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    /**
     * PREVIEW while a frame is out, SUCCESS after a result until a restart, and DONE after
     * stopDecoding.
     */
    private State state;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    CaptureHandler(SweepFragment fragment, Collection<BarcodeFormat> decodeFormats,
                   Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        this.fragment = fragment;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(cameraManager, this, decodeFormats, baseHints, characterSet);
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its check and send
        // the first request.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            fragment.handleDecode((Result) message.obj, null, 1.0f);
        } else if (message.what == R.id.decode_failed) {
            // try the next frame
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread; no more results come after this.
     */
    void stopDecoding() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits up to 500 ms for the decode thread to finish its loop; an interrupt only ends
            // the wait.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops any results the decode thread queued before it quit, so the fragment gets nothing
        // after the stop.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Runs only from SUCCESS, so a restart while a frame is out or after stopDecoding does
        // nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            fragment.clearViewfinder();
        }
    }
}
