/*
 * Exercises the QR scanner that a page opens through the scanner route, feeding it codes that the
 * test draws itself. openScanner grants the camera, navigates the page, takes the started
 * NewCaptureActivity and brings up its preview surface through createSurface. showToCamera writes
 * a QR code into a white NV21 preview frame, inside the camera manager's framing rectangle, passes
 * it to the preview callback and waits for the activity to finish. The gallery test feeds a PNG of
 * a code through the chooser's result, and the AR tests drive the second fragment, its picture
 * search on the test server and the video player.
 */
package com.lantadex.huiyi.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lantadex.huiyi.AppScreens;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.zxing.camera.CameraManager;
import com.lantadex.huiyi.zxing.in.ARFragment;
import com.lantadex.huiyi.zxing.in.NewCaptureActivity;
import com.lantadex.huiyi.zxing.in.SweepFragment;
import com.lantadex.huiyi.zxing.in.VideoViewActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The QR scanner that a page opens (route scanner): a camera frame's code goes back to the page. */
public class QrScanTest extends AppScreens {

    /** The page opens the scanner; the surface comes up and the camera shows its preview. */
    private static NewCaptureActivity openScanner(BroswerActivity page) throws Exception {
        // Granted before the page navigates, so the scanner starts without asking.
        shadowOf(HuiyiApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        navigate(page, "yuantuhuiyi://huiyi.app/scanner");
        NewCaptureActivity capture = startNext(page, NewCaptureActivity.class);
        // The surface is never created without this call; showToCamera waits for the preview that
        // follows from it.
        createSurface(capture.findViewById(R.id.capture_preview_view));
        return capture;
    }

    private static void createSurface(SurfaceView surface) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Every registered callback gets surfaceCreated, because the shadow holder never creates
        // the surface by itself.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** The camera's next preview frame (landscape, NV21) shows the code inside the scanning window. */
    private static void showToCamera(NewCaptureActivity capture, String text) throws Exception {
        // The scanner tab's fragment is first in the fragment manager; the AR test takes index 1.
        SweepFragment sweep = (SweepFragment) capture.getSupportFragmentManager().getFragments().get(0);
        CameraManager cameras = sweep.getCameraManager();
        // The camera and the preview size are private fields of the manager, read by reflection,
        // so renaming those fields breaks this helper.
        Camera camera = ReflectionHelpers.getField(cameras, "camera");
        Point size = ReflectionHelpers.getField(cameras, "previewResolution");
        Rect window = cameras.getFramingRectInPreview();
        // A square code as wide as the framing rectangle's shorter side, so the whole code fits
        // inside the rectangle.
        int side = Math.min(window.width(), window.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luminance plane followed by half as many bytes of chroma. A
        // 1280x720 preview takes 1280*720*3/2 = 1382400 bytes, and only the first 921600 (the
        // luminance) are drawn on.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        // A luminance of 0xFF is white everywhere, so only the code's dark modules set to 0 below
        // show as black.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // the decoder turns the frame to portrait: portrait (rx, ry) is landscape (ry, height - 1 - rx)
        for (int ry = 0; ry < side; ry++) {
            for (int rx = 0; rx < side; rx++) {
                if (code.get(rx, ry)) {
                    // The index is landscape x + landscape y * width. With a 1280x720 preview and
                    // a window at left 100, top 200, module (0, 0) lands at x 200, y 720 - 1 - 100
                    // = 619, which is index 200 + 619*1280 = 792520.
                    frame[(window.top + ry) + (size.y - 1 - (window.left + rx)) * size.x] = 0;
                }
            }
        }
        // The frame is passed on only after the activity has started the preview.
        await(() -> shadowOf(camera).isPreviewing());
        shadowOf(camera).invokePreviewCallback(frame);
        // The scanner finishes once it has decoded a code, whether it takes the code or not; the
        // second test sees RESULT_CANCELED.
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
        // Robolectric does not pass results between activities by itself, so the page's pending
        // start of the scanner is peeked and the scanner's result is delivered to the page by
        // hand.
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
        // A code that is no link ends the scanner with RESULT_CANCELED and no result intent.
        assertNull(shadowOf(capture).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCodePictureFromTheGalleryIsReadAsACameraFrameIs() throws Exception {
        String link = "https://h5.medapp.example/pages/notice.html";
        // A 300x300 code drawn one pixel per module, black or white. The NATIVE graphics mode
        // makes the Bitmap keep real pixels, and a lossless PNG hands exactly those pixels to the
        // decoder.
        BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Written to the app's cache directory and handed over as a file Uri.
        File file = new File(HuiyiApplication.getInstance().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the phone's chooser of a picture
        ComponentName chooser = new ComponentName("android", "android.ChooserActivity");
        // An activity registered for ACTION_CHOOSER in the default category gives the tap on the
        // photo button an activity to start.
        shadowOf(HuiyiApplication.getInstance().getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter choosing = new IntentFilter(Intent.ACTION_CHOOSER);
        choosing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(HuiyiApplication.getInstance().getPackageManager()).addIntentFilterForActivity(chooser, choosing);

        NewCaptureActivity capture = openScanner(open("https://h5.medapp.example/pages/home.html"));
        click(capture, R.id.tv_photo);
        Intent pick;
        // Started activities are taken off in order until the chooser's intent comes up.
        do {
            // past the scanner's own start by the page
            pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_CHOOSER.equals(pick.getAction()));
        // The chosen picture comes back as the data Uri of the chooser's result.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The decoded text comes back under SweepFragment.SCAN_RESULT and equals the link that was
        // drawn.
        assertEquals(link, shadowOf(capture).getResultIntent().getStringExtra(SweepFragment.SCAN_RESULT));
    }

    @Test
    public void theArTabPlaysTheVideoOfAPictureThatTheSearchKnows() throws Exception {
        NewCaptureActivity capture = openScanner(open("https://h5.medapp.example/pages/home.html"));
        click(capture, R.id.ll_bottomMenu_addressBook);
        // The AR tab's fragment is second in the manager, after the scanner's.
        ARFragment ar = (ARFragment) capture.getSupportFragmentManager().getFragments().get(1);
        // The AR fragment has its own preview surface, which must also be created by hand.
        createSurface(ar.getView().findViewById(R.id.ar_preview_view));
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(ar, "cameraManager"), "camera");
        Point size = ReflectionHelpers.getField(ReflectionHelpers.getField(ar, "cameraManager"), "previewResolution");
        // A blank frame of the AR preview's NV21 size; the test server judges a match by the
        // picture it was sent.
        byte[] frame = new byte[size.x * size.y * 3 / 2];

        // a picture the search doesn't know finds nothing, and the camera goes on
        await(() -> {
            // A frame is fed on each poll until the server data holds arPictures, which shows that
            // a search reached it.
            shadowOf(camera).invokePreviewCallback(frame);
            return server.data.has("arPictures");
        });
        String picture = server.data.getAsJsonArray("arPictures").get(0).getAsString();
        String video = "https://video.medapp.example/ar/1.mp4";
        // Mapping the searched picture to a video turns the next search into a hit, after which
        // the activity starts the player.
        server.data.getAsJsonObject("arVideos").addProperty(picture, video);
        await(() -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return shadowOf(capture).peekNextStartedActivity() != null;
        });

        // ShadowMediaPlayer plays only sources it has media info for: here a 10000 ms clip with no
        // preparation delay that reports rendering start at 100 ms, registered under the same Uri
        // the player is given.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(10000, 0);
        media.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HuiyiApplication.getInstance(), Uri.parse(video), null), media);
        VideoViewActivity player = startNext(capture, VideoViewActivity.class);
        // the loading overlay goes once the video shows
        await(() -> player.findViewById(R.id.rl).getVisibility() == View.GONE);
    }

    @Test
    public void theScannerBroughtBackOnTheArTabIsLeftWithoutACrash() throws Exception {
        shadowOf(HuiyiApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        BroswerActivity page = open("https://h5.medapp.example/pages/home.html");
        navigate(page, "yuantuhuiyi://huiyi.app/scanner");
        Intent intent = nextStarted(page);
        // Built with its own controller from the started intent, so its lifecycle can be driven
        // step by step.
        ActivityController<NewCaptureActivity> scanner = Robolectric.buildActivity(NewCaptureActivity.class, intent).setup();
        click(scanner.get(), R.id.ll_bottomMenu_addressBook);
        // the phone ends the app in the background, then brings the scanner back on the AR tab
        Bundle state = new Bundle();
        // The saved Bundle carries the state, with the AR tab chosen, into the rebuilt activity.
        scanner.saveInstanceState(state).pause().stop().destroy();
        ActivityController<NewCaptureActivity> back = Robolectric.buildActivity(NewCaptureActivity.class, intent).setup(state);
        // setup(state) restores from that bundle; the test passes if restoring and tearing down
        // again throw nothing.
        back.pause().stop().destroy();
    }
}
