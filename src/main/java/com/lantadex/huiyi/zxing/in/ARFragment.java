/*
 * Runs a camera preview while this page is both resumed and visible, and every three seconds sends
 * one preview frame as a Base64 JPEG to the image search. startCamera is reached from onResume,
 * setUserVisibleHint and surfaceCreated; it acts only once the surface exists and no camera is
 * open, so whichever of these comes last starts it. FrameHandler ticks, asks the camera for a
 * frame and passes the frame it gets back to search. An answer with a video link stops the camera
 * and opens the video. stopCamera clears pending messages, disposes the request and closes the
 * camera.
 */
package com.lantadex.huiyi.zxing.in;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.zxing.camera.CameraManager;
import com.obtaria.framework.data.network.response.ApiResponse;
import com.obtaria.framework.data.network.response.ImgSerach;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The "AR" page of the scanner: while it is shown, a preview frame is sent to the image search
 * every few seconds; a picture the server knows plays its video.
 */
public class ARFragment extends Fragment implements SurfaceHolder.Callback {

    private static final String TAG = "ARFragment";
    private static final int MSG_FRAME = 1;
    /**
     * Gap between frame requests, and also the wait before the first request after the preview
     * starts.
     */
    private static final long SEARCH_INTERVAL_MS = 3000L;
    private static final int JPEG_QUALITY = 60;

    private SurfaceView surfaceView;
    private TextView hintView;
    private CameraManager cameraManager;
    private boolean hasSurface;
    /**
     * Set when a frame is sent and cleared on an answer, a failure or stopCamera; while it is set,
     * ticks skip the frame request but keep rescheduling.
     */
    private boolean searching;
    private Disposable request;
    /**
     * The Handler is created with no looper, so it binds to the thread that constructs the
     * fragment, and frame messages are handled there.
     */
    private final Handler frameHandler = new FrameHandler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ar, container, false);
        surfaceView = (SurfaceView) view.findViewById(R.id.ar_preview_view);
        hintView = (TextView) view.findViewById(R.id.ar_hint);
        surfaceView.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment may not be the page on screen, so the camera starts only when the
        // visible hint is also true.
        if (getUserVisibleHint()) {
            startCamera();
        }
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change before resume or after pause is ignored here; onResume and onPause
        // handle those cases.
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            startCamera();
        } else {
            stopCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (getUserVisibleHint() && isResumed()) {
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera is closed by onPause or by the page being hidden.
        hasSurface = false;
    }

    private void startCamera() {
        // Because of this check, the three callers can all fire without the camera being opened
        // twice.
        if (!hasSurface || (cameraManager != null && cameraManager.isOpen())) {
            return;
        }
        cameraManager = new CameraManager(getActivity().getApplication());
        try {
            cameraManager.openDriver(surfaceView.getHolder());
            cameraManager.startPreview();
            hintView.setText(R.string.ar_hint_scanning);
            frameHandler.sendEmptyMessageDelayed(MSG_FRAME, SEARCH_INTERVAL_MS);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera not available", e);
            hintView.setText(R.string.msg_camera_framework_bug);
            // Closing and dropping the manager after a failed start lets a later start try again
            // with a new one.
            cameraManager.closeDriver();
            cameraManager = null;
        }
    }

    private void stopCamera() {
        // The null token removes every pending tick and any frame message not yet handled.
        frameHandler.removeCallbacksAndMessages(null);
        if (request != null) {
            request.dispose();
            request = null;
        }
        searching = false;
        if (cameraManager != null) {
            cameraManager.closeDriver();
            cameraManager = null;
        }
    }

    /**
     * Asks the camera for a frame (unless a search is under way) and the next one later.
     */
    private final class FrameHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A null manager means the camera is stopped, so a late tick does nothing and is not
            // rescheduled.
            if (msg.what == MSG_FRAME && cameraManager != null) {
                if (!searching) {
                    cameraManager.requestPreviewFrame(this, R.id.decode);
                }
                // The tick is rescheduled even while a search is in flight, so frames keep their 3
                // s spacing.
                sendEmptyMessageDelayed(MSG_FRAME, SEARCH_INTERVAL_MS);
            } else if (msg.what == R.id.decode) {
                // The frame message carries the NV21 bytes in obj, the width in arg1 and the
                // height in arg2.
                search((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        }
    }

    private void search(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole frame is compressed, with no crop.
        new YuvImage(nv21, ImageFormat.NV21, width, height, null)
                .compressToJpeg(new Rect(0, 0, width, height), JPEG_QUALITY, out);
        String image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        searching = true;
        request = ApiService.searchImage(image, UUID.randomUUID().toString(), "android")
                .subscribe(new Consumer<ApiResponse<ImgSerach>>() {
                    @Override
                    public void accept(ApiResponse<ImgSerach> response) {
                        // Any answer clears the flag, so the next tick sends a new frame unless
                        // this answer was a match.
                        searching = false;
                        ImgSerach found = response.getData();
                        // A match needs a successful response, data, a non-empty video link and a
                        // fragment that is still attached.
                        if (response.isSuccess() && found != null && !TextUtils.isEmpty(found.getVideoUrl())
                                && getActivity() != null) {
                            stopCamera();
                            VideoViewActivity.launch(getActivity(), found.getVideoUrl());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        searching = false;
                    }
                });
    }
}
