package com.lantadex.huiyi.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.zxing.camera.CameraManager;
import com.lantadex.huiyi.zxing.in.NewCaptureActivity;
import com.lantadex.huiyi.zxing.in.SweepFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The QR scanner that a page opens (route scanner): a camera frame's code goes back to the page. */
public class QrScanTest extends AppScreens {

    /** The page opens the scanner; the surface comes up and the camera shows its preview. */
    private static NewCaptureActivity openScanner(BroswerActivity page) throws Exception {
        shadowOf(HuiyiApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        navigate(page, "yuantuhuiyi://huiyi.app/scanner");
        NewCaptureActivity capture = startNext(page, NewCaptureActivity.class);
        SurfaceView surface = capture.findViewById(R.id.capture_preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return capture;
    }

    /** The camera's next preview frame (landscape, NV21) shows the code inside the scanning window. */
    private static void showToCamera(NewCaptureActivity capture, String text) throws Exception {
        SweepFragment sweep = (SweepFragment) capture.getSupportFragmentManager().getFragments().get(0);
        CameraManager cameras = sweep.getCameraManager();
        Camera camera = ReflectionHelpers.getField(cameras, "camera");
        Point size = ReflectionHelpers.getField(cameras, "previewResolution");
        Rect window = cameras.getFramingRectInPreview();
        int side = Math.min(window.width(), window.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // the decoder turns the frame to portrait: portrait (rx, ry) is landscape (ry, height - 1 - rx)
        for (int ry = 0; ry < side; ry++) {
            for (int rx = 0; rx < side; rx++) {
                if (code.get(rx, ry)) {
                    frame[(window.top + ry) + (size.y - 1 - (window.left + rx)) * size.x] = 0;
                }
            }
        }
        await(() -> shadowOf(camera).isPreviewing());
        shadowOf(camera).invokePreviewCallback(frame);
        await(capture::isFinishing);
    }

    @Test
    public void aScannedWebLinkOpensInTheBrowser() throws Exception {
        BroswerActivity page = open("https://h5.medapp.example/pages/home.html");
        NewCaptureActivity capture = openScanner(page);
        showToCamera(capture, "https://h5.medapp.example/pages/notice.html");

        // the scanner hands its result back to the page that opened it
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        shadowOf(page).receiveResult(shadowOf(page).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        BroswerActivity next = startNext(page, BroswerActivity.class);
        assertTrue(next.getIntent().getStringExtra("url").startsWith("https://h5.medapp.example/pages/notice.html"));
    }

    @Test
    public void aCodeThatIsNoLinkIsNotTaken() throws Exception {
        BroswerActivity page = open("https://h5.medapp.example/pages/home.html");
        NewCaptureActivity capture = openScanner(page);
        showToCamera(capture, "just some text");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        assertNull(shadowOf(capture).getResultIntent());
    }
}
