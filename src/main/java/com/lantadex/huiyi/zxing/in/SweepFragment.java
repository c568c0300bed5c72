/*
 * Runs the camera scanning page: it opens the camera over a SurfaceView and lets a CaptureHandler
 * decode frames, or decodes a QR code from an image picked in the gallery. Opening the camera
 * needs two things: a surface (hasSurface, set in surfaceCreated) and a stored "selectItem" of 0.
 * Both onResume and surfaceCreated check these, so whichever runs second calls initCamera. Text
 * from either path reaches finishWithResult, which sets the host activity's result and finishes
 * it. onPause releases the handler, timer, sensor, beep and camera. Becoming visible in the pager
 * re-runs onResume, and being hidden closes the camera.
 */
package com.lantadex.huiyi.zxing.in;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.zxing.bitmap.BitmapLoader;
import com.lantadex.huiyi.zxing.camera.CameraManager;
import com.lantadex.huiyi.zxing.decode.QrCodeDecoder;
import com.lantadex.huiyi.zxing.view.ViewfinderView;
import com.obtaria.framework.util.FileUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.obtaria.framework.storage.PreferenceStore;
import com.obtaria.framework.widget.LoadingDialog;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public class SweepFragment extends Fragment implements SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = "CaptureFragmentA";

    /**
     * Intent extra key under which finishWithResult returns accepted scan text.
     */
    public static final String SCAN_RESULT = "scan_result";

    public static final int DEFAULT_MODE = 1;

    /**
     * Request code for the image chooser, matched in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    /**
     * Codes for messages the image-decoding thread sends to resultHandler.
     */
    private static final int MSG_DECODE_SUCCEEDED = 200;
    private static final int MSG_DECODE_FAILED = 300;
    /**
     * True between surfaceCreated and surfaceDestroyed; it tells onResume whether to open the
     * camera at once or wait for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private LightSensorListener lightSensor;

    private CameraManager cameraManager;
    private CaptureHandler captureHandler;
    private ViewfinderView viewfinderView;
    private Result lastResult;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private DecodeState decodeState;
    /**
     * Result held by sendDecodeResult while no CaptureHandler exists, sent once one has been
     * built.
     */
    private Result pendingResult;
    private Toolbar toolbar;
    private TextView flashLabel;
    private ImageView flashIcon;
    /**
     * Tracks only the manual torch button; torch changes made by the light sensor do not update
     * it.
     */
    private boolean flashOn;
    private ImageView photoIcon;
    private int displayMode;
    private String imagePath;
    long timestamp;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, the main
     * thread here, so messages from the decoding thread are handled where views and the activity
     * can be touched.
     */
    private Handler resultHandler = new ResultHandler();
    private static final int PERMISSION_REQUEST_CODE = 1111;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the whole host window's screen on while scanning; nothing here clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View view = inflater.inflate(R.layout.activity_capture, container, false);

        toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
        toolbar.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        toolbar.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        setHasOptionsMenu(true);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        hasSurface = false;
        // Created once per view: onResume starts it, onPause cancels it and onDestroy shuts it
        // down.
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());
        lightSensor = new LightSensorListener(getActivity());

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        flashIcon = (ImageView) view.findViewById(R.id.btn_light);
        flashIcon.setOnClickListener(this);

        flashLabel = (TextView) view.findViewById(R.id.tv_light);
        viewfinderView = (ViewfinderView) view.findViewById(R.id.capture_viewfinder_view);
        surfaceView = (SurfaceView) view.findViewById(R.id.capture_preview_view);
    }

    @Override
    public void onResume() {
        super.onResume();

        PreferenceStore store = new PreferenceStore(getActivity(), "NewCaptureActivity");
        // 0 means the scan page was current at the last activity resume; for any other value
        // everything below is skipped and the camera stays closed.
        int item  = store.getInt("selectItem", 0);
        if(item == 0) {
            // A new CameraManager is built on every resume that gets here, including the calls
            // from setUserVisibleHint.
            cameraManager = new CameraManager(getActivity().getApplication());
            // Shifts the framing rectangle by the h200 dimension, converted to pixels.
            cameraManager.setFramingOffset(ClickUtils.getDimensionPx(getActivity().
                    getApplication(), R.dimen.h200));
            viewfinderView.setCameraManager(cameraManager);

            // Cleared so that initCamera builds a new CaptureHandler around the new
            // CameraManager.
            if (captureHandler != null) {
                captureHandler.stopDecoding();
            }
            captureHandler = null;
            lastResult = null;

            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                // The surface already exists, so init the camera here.
                initCamera(surfaceHolder);
            } else {
                // Install the callback and wait for surfaceCreated() to init the camera.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                surfaceHolder.addCallback(this);
            }
            beepManager.updatePrefs();
            // The sensor gets this resume's CameraManager; stopListening in onPause drops it
            // again.
            lightSensor.startListening(cameraManager);

            inactivityTimer.start();


            // The next CaptureHandler is built with these values; when the surface already
            // existed, initCamera above has already run with the previous ones.
            decodeState = DecodeState.NONE;
            decodeFormats = null;

            characterSet = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is stopped and dropped before the camera is closed, so the next initCamera
        // builds a fresh one.
        if (captureHandler != null) {
            captureHandler.stopDecoding();
            captureHandler = null;
        }
        inactivityTimer.cancel();
        lightSensor.stopListening();
        beepManager.close();
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

        // The callback is removed only when no surface exists; while a surface is alive it stays
        // registered, so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }

        super.onPause();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Only a successful pick is handled; a cancelled chooser leaves the scanner as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    Uri selectedImage = data.getData();
                    imagePath = FileUtils.getPathFromUri(getActivity(), selectedImage);
                    final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();

                    // Loading and decoding the image run off the main thread, and results come
                    // back through resultHandler because finishing the activity and showing a
                    // Toast are UI work.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapLoader.load(imagePath);
                            QrCodeDecoder decoder = new QrCodeDecoder(getContext());
                            Result result = decoder.decode(bitmap);
                            if (result != null) {
                                Message msg = resultHandler.obtainMessage();
                                msg.what = MSG_DECODE_SUCCEEDED;
                                // ResultParser.parseResult turns the raw result into a typed one;
                                // its toString text is what finishWithResult checks.
                                msg.obj = ResultParser.parseResult(result).toString();
                                resultHandler.sendMessage(msg);
                            } else {
                                Message msg = resultHandler.obtainMessage();
                                msg.what = MSG_DECODE_FAILED;
                                resultHandler.sendMessage(msg);
                            }
                            loadingDialog.dismiss();
                        }
                    }).start();

                    break;
            }


        }
    }

    /**
     * Success finishes the activity with the text; failure shows a toast and leaves the scanner
     * open.
     */
    class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DECODE_SUCCEEDED:
                    finishWithResult((String) msg.obj);
                    break;
                case MSG_DECODE_FAILED:
                    Toast.makeText(getActivity(), "解析图片失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // A null holder is only logged here; if it then reaches initCamera, that method throws
        // IllegalStateException.
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Acts only on the first callback after the surface was missing, and applies the same
        // "selectItem" check as onResume before opening the camera.
        if (!hasSurface) {
            hasSurface = true;
            PreferenceStore store = new PreferenceStore(getActivity(), "NewCaptureActivity");
            int item  = store.getInt("selectItem", 0);
            if(item == 0) {
                initCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera is closed in onPause or when the page is hidden.
        hasSurface = false;
    }

    /**
     * Beeps and vibrates, then passes the raw decoded text, not the parsed form used for gallery
     * images, to finishWithResult.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        beepManager.playBeepAndVibrate();
        finishWithResult(rawResult.getText());
    }

    private void finishWithResult(String value) {
        if (!TextUtils.isEmpty(value) &&
                (value.indexOf("http://") == 0
                        || value.indexOf("https://") == 0
                        || value.indexOf("yuantuhuiyi://") == 0)) {
            Intent i = new Intent();
            i.putExtra(SCAN_RESULT, value);
            getActivity().setResult(Activity.RESULT_OK, i);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    /**
     * Restart the preview after an interruption.
     *
     * @param delayMS Delay in milliseconds before restarting.
     */
    public void restartPreviewAfter(long delayMS) {
        // With no handler only the viewfinder is shown again, and no restart is queued.
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        showViewfinder();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    private void showViewfinder() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    public void clearViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /**
     * Opens the camera on the given surface and builds a CaptureHandler if none exists;
     * cameraManager must already be set, which onResume does first. Both failure types show a
     * dialog built by showCameraError.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the camera is already open, leaving the existing handler untouched.
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureHandler(this, decodeFormats,
                        decodeHints, characterSet, cameraManager);
            }

            // Passes no result, so this only flushes a result held in pendingResult into the new
            // handler.
            sendDecodeResult(null, null);
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    /**
     * With no handler, the given result replaces pendingResult, and a null argument clears it.
     * With a handler, a non-null argument or else a held result is sent as decode_succeeded, then
     * the hold is cleared. E.g. (null, null) with a handler and nothing held sends nothing.
     */
    private void sendDecodeResult(Bitmap barcode, Result rawResult) {
        if (captureHandler == null) {
            pendingResult = rawResult;
        } else {
            if (rawResult != null) {
                pendingResult = rawResult;
            }
            if (pendingResult != null) {
                Message message = Message.obtain(captureHandler, R.id.decode_succeeded, pendingResult);
                captureHandler.sendMessage(message);
            }
            pendingResult = null;
        }
    }

    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // The same kind of ActivityFinisher handles both the OK button and cancelling the dialog.
        builder.setPositiveButton(R.string.button_ok, new ActivityFinisher(getActivity()));
        builder.setOnCancelListener(new ActivityFinisher(getActivity()));
        builder.show();
    }

    @Override
    public void onDestroy() {
        // The timer is shut down only here, while onPause just cancels it, so one timer lasts
        // through pause and resume cycles.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Toggles the torch and swaps icon, label and colour; the label names what the next tap
        // will do.
        if(id == R.id.btn_light) {
            if(flashOn) {
                flashIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_close_flash));
                flashLabel.setText("打开闪光灯");
                flashLabel.setTextColor(getActivity().getResources().getColor(R.color.white));
                cameraManager.setTorch(false);
                flashOn = false;
            } else {
                flashIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_open_flash));
                cameraManager.setTorch(true);
                flashLabel.setText("关闭闪光灯");
                flashLabel.setTextColor(getActivity().getResources().getColor(R.color.bg_747474));
                flashOn = true;
            }
        }
    }

    public void pickImage() {
        // Offers a system chooser for any image type; if no app can handle it, nothing happens.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(intent, "选择二维码图片");
        if (wrapperIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(wrapperIntent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {
            if(cameraManager != null) {
                PreferenceStore store = new PreferenceStore(getActivity(), "NewCaptureActivity");
                store.putInt("selectItem", 0);
                onResume();
            }

        } else {
            if(cameraManager != null) {
                cameraManager.closeDriver();
            }
        }
    }
}
