/*
 * Runs the bank-card scan that a web page starts through the bridge. The page's call opens
 * CameraActivity, the test brings up its preview surface by hand, and each tap on the shutter
 * sends a picture to the test server's OCR endpoint. The server cannot read the first picture, so
 * the activity shows its retry toast and stays open. After the test maps that picture to a card
 * number, the second tap finishes the activity with RESULT_OK and the number in its "data" extra.
 */
package com.lantadex.huiyi.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.carddetect.CameraActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** The bank-card number that a page asks for (bridge scanBankCard): the picture read by the OCR service. */
public class BankCardOcrTest extends AppScreens {

    @Test
    public void aCardThatTheServiceCantReadIsRetriedAndTheReadNumberGoesBackToThePage() throws Exception {
        // the phone's back camera
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Robolectric reports no cameras unless one is added; this one is a back-facing camera
        // with id 0.
        ShadowCamera.addCameraInfo(0, back);
        // Both permissions are granted up front, so no permission prompt stops the flow.
        shadowOf(HuiyiApplication.getInstance()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BroswerActivity page = open("https://h5.medapp.example/pages/bind-card.html");
        call(page, 7, "scanBankCard", "{}");
        CameraActivity camera = startNext(page, CameraActivity.class);
        SurfaceView surface = camera.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The shadow holder never creates the surface by itself, so every registered callback gets
        // surfaceCreated by hand.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        // the host camera hands its own picture for each tap
        click(camera, R.id.btn_take_picture);
        await(() -> "识别失败，请重试".equals(toast()));
        // the service learns this card's picture
        String picture = server.data.getAsJsonArray("ocrPictures").get(0).getAsString();
        // The server kept the picture it could not read, and mapping that exact picture to a
        // number makes the next, identical picture readable.
        server.data.getAsJsonObject("ocrCards").addProperty(picture, "6222020200112233445");
        click(camera, R.id.btn_take_picture);
        await(camera::isFinishing);
        assertEquals("识别成功，请核对信息", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The number goes back to the page through the "data" extra of the result intent.
        assertEquals("6222020200112233445", shadowOf(camera).getResultIntent().getStringExtra("data"));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("ocr/bank-card")));
    }
}
