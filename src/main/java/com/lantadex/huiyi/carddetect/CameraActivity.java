/*
 * Full-screen camera screen that photographs a bank card inside the on-screen frame, sends the
 * image for recognition and returns the recognised number to the caller. Creating the surface
 * starts the camera through CameraController. The button shows a loading dialog and asks the
 * controller to capture the frame rectangle. The controller calls back takePicture with the
 * cropped bitmap, which is shown in the frame, JPEG-compressed, Base64-encoded and posted to
 * TopServiceListenerFactory. Its callbacks are moved onto the main thread through handler, and
 * either finish with RESULT_OK or reset the frame and show a toast.
 */
package com.lantadex.huiyi.carddetect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.carddetect.camera.CameraController;
import com.lantadex.huiyi.carddetect.camera.MaskView;
import com.lantadex.huiyi.carddetect.camera.TakePictureListener;
import com.lantadex.huiyi.carddetect.util.ActivityInitializer;
import com.lantadex.huiyi.carddetect.util.ClickListenerFactory;
import com.lantadex.huiyi.carddetect.util.MultiTypeDataManager;
import com.lantadex.huiyi.carddetect.util.TopServiceListenerFactory;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.obtaria.framework.utils.ToastUtils;
import com.obtaria.framework.widget.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity implements SurfaceHolder.Callback, TakePictureListener {

    private SurfaceView surfaceView;

    private MaskView maskView;
    private Button takePictureButton;

    private CameraController cameraController;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature is rejected once content
        // has been added.
        ActivityInitializer.setupWindow(this);
        setContentView(R.layout.activity_card_detect);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        maskView = (MaskView) findViewById(R.id.mask_view);
        takePictureButton = (Button) findViewById(R.id.btn_take_picture);
        // The controller only keeps this listener here; the camera is not opened until
        // surfaceCreated.
        cameraController = new CameraController(this);

        //Monitor SurfaceHolder life cycle
        surfaceView.getHolder().addCallback(this);
        takePictureButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh dialog is created per click and dismissed in the recognition
                        // callbacks, which also read this field.
                        loadingDialog = new LoadingDialog(CameraActivity.this);
                        loadingDialog.show();
                        if (cameraController != null) {
                            // The rectangle is in view pixels; the controller scales it to the
                            // captured picture before cropping.
                            cameraController.captureCard(maskView.getMaskRectF());
                        }
                    }
                }
        );

    }

    //------------------surface life cycle-----------------------------------------
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Paired with releaseCamera in surfaceDestroyed, so leaving and returning to the screen
        // reopens the camera.
        cameraController.startCamera(this, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraController.releaseCamera();
    }

    /**
     * Created during construction on the main thread, so posted runnables run there and may touch
     * views and the dialog.
     */
    Handler handler = new Handler();

    @Override
    public void takePicture(Bitmap bitmap) {
        // Shows the cropped capture inside the frame while recognition is pending;
        // onRecognizeFailed clears it again.
        maskView.setBitmap(bitmap);
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            baos.flush();
            baos.close();
            byte[] data = baos.toByteArray();
            // Size is logged in whole kilobytes by integer division, e.g. 150000 bytes logs 146.
            Log.e("CardDetect", "bytes:" + data.length / 1024);
            // Base64.DEFAULT output contains line breaks; the recognizer strips them before
            // sending.
            String base64Data = ClickListenerFactory.encode(data);
            Log.e("CardDetect", "base64Data length:" + base64Data.length());

            TopServiceListenerFactory.recognize(base64Data, new TopServiceListenerFactory.RecognizeCallback() {
                @Override
                public void onSuccess(final String result) {
                    // The callback arrives on an OkHttp background thread, so the UI work is
                    // posted to the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            // result is the card number string; an empty value or the literal "[]"
                            // counts as a failed recognition.
                            if (!TextUtils.isEmpty(result) && !result.equals("[]")) {
                                ToastUtils.show(CameraActivity.this, "识别成功，请核对信息");
                                Intent intent = new Intent();
                                // The caller reads the number from the "data" extra in
                                // onActivityResult.
                                intent.putExtra("data", result);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                onRecognizeFailed();
                            }
                        }
                    });
                }

                @Override
                public void onFailure() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            onRecognizeFailed();
                        }
                    });
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing the bitmap makes the frame show the live preview again so the user can retry.
     */
    private void onRecognizeFailed() {
        maskView.setBitmap(null);
        ToastUtils.show(CameraActivity.this, "识别失败，请重试");
    }

    /**
     * requestCode comes back unchanged to the caller's onActivityResult along with the "data"
     * extra.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), requestCode);
    }

    private void saveBitmap(Bitmap bitmap) {
        File dir = new File(HuiyiApplication.getInstance().getExternalCacheDir(), "img");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String fileName = MultiTypeDataManager.generateFileName();
        File imgFile = new File(dir, fileName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imgFile);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bos.flush();
            bos.close();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
