/*
 * Runs a camera-based face liveness check: preview frames go to a face detector, whose listener
 * callbacks drive the tip text, the face background image and a 20-second countdown. When
 * detection finishes with code 1022, the frame stored in ESSCManager becomes a bitmap, the preview
 * stops, and a background thread sends PNG bytes plus the request map to the photo check service.
 * The thread hands the parsed result back to the main thread through a Handler that holds the
 * activity weakly. The static resultCallback, set by toNextActivity before launch, receives the
 * outcome; error paths give it an empty result bean and finish the activity.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;
import essclib.pingan.ai.cameraview.surfaceview.CameraSurfaceView;
import essclib.pingan.ai.request.biap.Biap;
import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import com.pingan.ai.face.config.FaceConfig;
import com.pingan.ai.face.entity.FaceResult;
import com.pingan.ai.face.detector.FaceDetector;
import com.pingan.ai.face.detector.listener.FaceDetectorListener;

import hc.mhis.paic.com.essclibrary.ESSCManager;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.face.FaceTips;
import hc.mhis.paic.com.essclibrary.callback.CheckResultCallback;
import hc.mhis.paic.com.essclibrary.utils.BitmapUtils;
import hc.mhis.paic.com.essclibrary.utils.PrefsHelper;
import hc.mhis.paic.com.essclibrary.dialog.FaceExitDialog;
import hc.mhis.paic.com.essclibrary.dialog.TimeOutDialog;
import hc.mhis.paic.com.essclibrary.dialog.TipDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 活体检测
 */

public class ESSCFaceDetectActivity extends ESSCBaseActivity implements View.OnClickListener,PreviewCallback {

    /**
     * The value the check thread puts in msg.what for a parsed response; 1 marks an empty
     * response.
     */
    private static final int SUCCESS_CODE = 0;
    /**
     * Detector tip 1019 is passed to updateFaceStatus as this value, which swaps in the no-face
     * background and logs.
     */
    private static final int COVERED_CODE = -4;
    private FaceDetector faceDetector;
    private TextView timeText;
    private TextView blinkTimeText;
    private RelativeLayout toolbar;
    private ImageView backButton;
    private CameraSurfaceView cameraView;
    private FaceExitDialog exitDialog;
    private TipDialog tipDialog;
    private TimeOutDialog timeOutDialog;
    private TextView titleText;
    private ImageView faceBackground;
    /**
     * Request parameters parsed from the "info" extra: "faceTitle" sets the title, "faceType" "5"
     * selects the back camera, and the whole map is sent with the photo.
     */
    private HashMap<String,String> faceInfo;
    private ProgressBar progressBar;
    private TextView sdkVersionText;
    /**
     * Static so toNextActivity can set it before the activity exists; every instance shares it, so
     * a second launch replaces the first caller's callback, and onDestroy clears it.
     */
    private static CheckResultCallback resultCallback;
    /**
     * Counts preview frames for the whole activity lifetime; it is never reset, so only the first
     * 15 frames are dropped.
     */
    private int frameCount  = 0;
    private boolean useAltCamera = false;
    /**
     * Created during field initialisation on the main thread, so its messages are handled on the
     * main thread where views may be touched.
     */
    private ESSCFaceDetectActivity.ResultHandler handler = new ESSCFaceDetectActivity.ResultHandler(this);

    FaceDetectorListener detectListener =  new FaceDetectorListener() {
        @Override
        public void onDetectTip(int code) {

            blinkTimeText.setText(FaceTips.getFaceTip(code));

            // Tips in this list go through updateFaceStatus, which changes the background only for
            // 1016, 1017 and 1018; the rest just set the same tip text again.
            if(code==1001||code==1016||code==1018||code==1017
                    ||code==1011||code==1010||code==1014||code==1013
                    ||code==1012||code==1007||code==1005||code==1006
                    ||code==1004||code==1008||code==1009||code==1021) {
                updateFaceStatus(code);
            }else if(code==1019){
                updateFaceStatus(COVERED_CODE);
            }else if(code==1020){
                // Tip 1020 restarts the 20-second countdown.
                countDownTimer.start();
            }
        }

        @Override
        public void onDetectResult(int code, FaceResult result) {}

        @Override
        public void onFaceStatus(int code) {
            updateFaceStatus(code);
        }

        @Override
        public void onDetectFinish(int code, FaceResult result) {
            // Cancelled first so onFinish cannot open the timeout dialog while the photo is being
            // checked.
            countDownTimer.cancel();
            // Only 1022 leads to submission; any other finish code opens the timeout dialog with
            // type 1, while timer expiry uses type 0.
            if(code == 1022){
                //执行提交等操作
                ESSCManager.setFaceDetectListener(result);
                // An exception while converting or submitting is logged and the activity finishes
                // without calling resultCallback.
                try{
                    submitFace(faceInfo);
                }catch (Exception e){
                    LogUtils.e("error",e.toString());
                    finish();
                }
            }else{
                showTimeOutDialog(1);
            }

        }

        @Override
        public void onActionSuccess(int code, FaceResult result) {
            // Each completed action restarts the countdown, giving the next step a fresh 20
            // seconds.
            countDownTimer.start();
            if(result!=null) {
                // Each action code has its own slot in ESSCManager; resetDetection clears all five
                // before a new attempt.
                if(code==2000){
                    ESSCManager.setFaceLivenessListener(result);
                }else if(code==2020){
                    ESSCManager.setFaceVerifyListener(result);
                }else if(code==2010){
                    ESSCManager.setFaceAuthListener(result);
                }else if(code==2040){
                    ESSCManager.setFaceResultListener(result);
                }else if(code==2030){
                    ESSCManager.setFaceOtherListener(result);
                }
            }
        }
    };

    /**
     * Runs 20 seconds with a 1-second tick; the remaining time shows as whole seconds, so 19400 ms
     * displays "19".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(20*1000, 1000) {
        @Override
        public void onTick(long l) {
            timeText.setText(String.valueOf(l/1000));
        }

        @Override
        public void onFinish() {
            showTimeOutDialog(0);
        }
    };


    // The native face detection library (libface_detect) belongs to the face SDK, whose stand-in
    // needs none: it is not loaded.

    private void updateFaceStatus(int code){
        // Sets the tip text, then picks the background: no-face for 1016-1018 and COVERED_CODE,
        // face for the five action codes, unchanged otherwise.
        blinkTimeText.setText(FaceTips.getFaceTip(code));
        if(code == 1017||code==1018||code==1016){
            faceBackground.setBackgroundResource(R.mipmap.essc_bg_noface);
        }else if(code == 2000||code==2010||code==2020
                ||code==2040||code==2030){
            faceBackground.setBackgroundResource(R.mipmap.essc_bg_face);
        }else if(code ==  COVERED_CODE){
            faceBackground.setBackgroundResource(R.mipmap.essc_bg_noface);
            LogUtils.e("遮挡");
        }

    }

    /**
     * The back camera is used only when faceType is "5"; frames from either camera reach
     * onPreviewFrame through the preview callback.
     */
    private void initCamera(FrameLayout previewLayout) {
        cameraView = new CameraSurfaceView(this);
        if(useAltCamera){
            cameraView.initPreview(previewLayout, Camera.CameraInfo.CAMERA_FACING_BACK);
        }else{
            cameraView.initPreview(previewLayout,Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        cameraView.setPreviewCallback(this);
    }

    /**
     * Converts the frame stored at code 1022 using its width, height and rotation, and stops the
     * preview so no more frames reach the detector during the upload.
     */
    private void submitFace(HashMap haspMap){
        FaceResult faceDetectListener = ESSCManager.getFaceDetectListener();
        Bitmap bitmap = BitmapUtils.yuvToBitmap(faceDetectListener.yuvData,faceDetectListener.width,faceDetectListener.height,faceDetectListener.rotation);
        LogUtils.e("图片的大小是",bitmap.getByteCount()+"");
        cameraView.stopPreview();
        startCheckTask(haspMap, bitmap);
    }

    /**
     * The progress bar stays visible until ResultHandler hides it or the activity finishes.
     */
    private void startCheckTask(HashMap haspMap,Bitmap bitmap){
        progressBar.setVisibility(View.VISIBLE);
        FaceCheckThread checkThread = new FaceCheckThread(this,bitmap,haspMap);
        checkThread.start();
    }

    /**
     * Holds the activity through a WeakReference so a finished activity can be collected while the
     * blocking network call runs.
     */
    private static class FaceCheckThread extends Thread{

        WeakReference<ESSCFaceDetectActivity> activityRef;
        Bitmap bitmap;
        HashMap<String,String> faceInfo;
        public FaceCheckThread(ESSCFaceDetectActivity activity, Bitmap bitmap, HashMap faceInfo){
            activityRef = new WeakReference<ESSCFaceDetectActivity>(activity);
            this.bitmap = bitmap;
            this.faceInfo = faceInfo;
        }

        @Override
        public void run() {
            super.run();
            Message msg = Message.obtain();
            // If the activity, bitmap, request map or handler is missing, sendError still reports
            // an empty result to the callback and finishes the activity.
            if(activityRef.get()==null||bitmap==null||faceInfo==null||activityRef.get().handler==null){
                //检测失败
                LogUtils.e("-------------facenull-----------------");
                sendError(activityRef);
                return;
            }
            byte[]bitmapBytes = BitmapUtils.bitmapToPngBytes(bitmap);
            // Runs on this worker thread and returns the service response as a JSON string.
            String facejson = Biap.getInstance().checkPhoto(faceInfo, bitmapBytes);
            LogUtils.e("face",facejson);
            try{
                // An empty response is sent as what 1, which the handler turns into sendError; any
                // exception here, including a parse failure, goes to sendError too.
                if(TextUtils.isEmpty(facejson)){
                    msg.what = 1;
                    activityRef.get().getHandler().sendMessage(msg);
                }else{
                    CheckPhotoReultBean resultBean = JSON.parseObject(facejson,CheckPhotoReultBean.class);
                    msg.what = 0;
                    msg.obj = resultBean;
                    activityRef.get().getHandler().sendMessage(msg);
                }
            }catch (Exception e){
                LogUtils.e("-------------facecatch-----------------");
                sendError(activityRef);
            }

        }
    }


    /**
     * directType is 0 when the timer ran out and 1 when detection finished without 1022. Detection
     * and timer stop before the dialog shows, so no callback updates the screen behind it; retry
     * restarts both.
     */
    private void showTimeOutDialog(int directType) {
        faceDetector.stopDetect();
        blinkTimeText.setText("");
        timeText.setText("0");
        countDownTimer.cancel();

        timeOutDialog = new TimeOutDialog(directType);
        timeOutDialog.show(getFragmentManager(),null);
        timeOutDialog.setExitListener(new TimeOutDialog.TimeOutExitListener() {
            @Override
            public void onExit() {
                finish();
            }
        });

        timeOutDialog.setRetryListener(new TimeOutDialog.TimeOutRetryListener() {
            @Override
            public void onRetry() {
                countDownTimer.start();
                resetDetection();
            }
        });
    }

    /**
     * Static so the worker thread and ResultHandler can call it; the callback gets a new empty
     * bean, then the activity finishes if it is still alive.
     */
    private static void sendError(WeakReference<ESSCFaceDetectActivity> activityRef){
        LogUtils.e("-------------sendError-----------------");
        if (resultCallback!=null){
            CheckPhotoReultBean resultBean = new CheckPhotoReultBean();
            resultCallback.onResult(resultBean);
        }
        ESSCFaceDetectActivity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    private static class ResultHandler extends Handler {

        WeakReference<ESSCFaceDetectActivity> activityRef;

        public ResultHandler(ESSCFaceDetectActivity activity){
            activityRef = new WeakReference<ESSCFaceDetectActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
            // Only what 0 carries a bean; what 1 reports an error, and other values are ignored.
            if (code==SUCCESS_CODE){
                try{
                    CheckPhotoReultBean resultBean = (CheckPhotoReultBean) msg.obj;
                    if (resultCallback!=null){
                        activityRef.get().progressBar.setVisibility(View.VISIBLE);
                        // msgCode "000000", compared case-insensitively, becomes code "001"; any
                        // other or empty msgCode becomes "002", so "000001" yields "002".
                        if(!TextUtils.isEmpty(resultBean.getMsgCode())&&"000000".equalsIgnoreCase(resultBean.getMsgCode())){
                            resultBean.setCode("001");
                        }else{
                            resultBean.setCode("002");
                        }
                        resultCallback.onResult(resultBean);
                    }
                    activityRef.get().progressBar.setVisibility(View.GONE);
                    activityRef.get().finish();
                }catch (Exception e){
                    // If casting or the callback throws, the callback receives an empty bean
                    // instead and the activity still finishes.
                    if (resultCallback!=null){
                        activityRef.get().progressBar.setVisibility(View.GONE);
                        CheckPhotoReultBean resultBean = new CheckPhotoReultBean();
                        resultCallback.onResult(resultBean);
                    }
                    activityRef.get().finish();
                }
            }else if(code==1){
                LogUtils.e("-------------getNull-----------------");
                sendError(activityRef);
            }

        }
    }

    /**
     * The field is set when the activity is built, so this normally returns the existing handler
     * and only recreates it if it was nulled.
     */
    private ESSCFaceDetectActivity.ResultHandler getHandler(){
        if (handler == null ){
            LogUtils.e("bbug", "新建msghandler");
            handler = new ESSCFaceDetectActivity.ResultHandler(this);
            return handler;
        }else{
            LogUtils.e("bbug", "返回默认");
            return handler;
        }

    }

    /**
     * faceInfo must already be filled by readRequestInfo, since the title lookup reads it; the
     * detector listener is attached before the camera starts delivering frames.
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.iv_faceback);
        timeText = (TextView) findViewById(R.id.tv_time);
        blinkTimeText = (TextView) findViewById(R.id.tv_blink_time);
        progressBar = (ProgressBar) findViewById(R.id.pb_face_detect);
        faceBackground = (ImageView) findViewById(R.id.iv_bg_face);
        toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        FrameLayout previewLayout = (FrameLayout) findViewById(R.id.fl_preview);
        sdkVersionText = (TextView) findViewById(R.id.sdk_version);
        titleText = (TextView) findViewById(R.id.tv_facetitle);
        if(!TextUtils.isEmpty(faceInfo.get("faceTitle"))) {
            titleText.setText(faceInfo.get("faceTitle"));
        }

        backButton.setOnClickListener(this);
        initDetector();
        applyCustomStyle();
        initCamera(previewLayout);
    }

    /**
     * Colours and tint come from base-class fields, and each is applied only when its value is
     * non-empty.
     */
    private void applyCustomStyle(){
        if (!TextUtils.isEmpty(backgroundColor)) {
            setViewBackgroundColor(toolbar);
        }
        if (!TextUtils.isEmpty(textColor)) {
            setTextColors(new TextView[]{titleText});
        }

        if (!TextUtils.isEmpty(iconTintColor)) {
            setTintedImage(backButton,R.mipmap.essc_iv_back);
        }

    }

    /**
     * The detector is a shared instance; attaching detectListener routes every tip, status and
     * finish event to this activity.
     */
    private void initDetector() {
        faceDetector = FaceDetector.getInstance();
        faceDetector.init(this);
        FaceConfig.setEnabled(true);
        faceDetector.setDebugMode(false);
        faceDetector.setOnFaceDetectorListener(detectListener);
    }

    /**
     * Pauses detection and the timer while the dialog is open; continue restarts both, exit
     * finishes.
     */
    private void showExitDialog(){
        faceDetector.stopDetect();
        blinkTimeText.setText("");
        timeText.setText("0");
        countDownTimer.cancel();

        exitDialog = new FaceExitDialog();
        exitDialog.show(getFragmentManager(),null);
        exitDialog.setExitListener(new FaceExitDialog.FaceExitListener() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onContinue() {
                countDownTimer.start();
                resetDetection();
            }
        });
    }

    /**
     * Clears the stored action results so a retry cannot reuse results from the previous attempt.
     */
    private void resetDetection(){
        //应该清除数据
        ESSCManager.setFaceLivenessListener(null);
        ESSCManager.setFaceVerifyListener(null);
        ESSCManager.setFaceAuthListener(null);
        ESSCManager.setFaceResultListener(null);
        ESSCManager.setFaceOtherListener( null);
        // The action list holds only 2000, so the shuffle leaves it unchanged.
        ArrayList<Integer> filters = new ArrayList<>();
        filters.add(2000);

        Collections.shuffle(filters);
        faceDetector.setDetectActions(filters);
        // Stopping before starting restarts detection cleanly even if it was already running.
        faceDetector.stopDetect();
        faceDetector.startDetect();
    }


    /**
     * If parsing throws, an empty map replaces the request so later lookups return null.
     */
    private void readRequestInfo() {

        try{
            String infos = getIntent().getStringExtra("info");
            LogUtils.e("facereq",infos);
            faceInfo = JSON.parseObject(infos,HashMap.class);
        }catch (Exception e){
            LogUtils.e(e.toString());
            faceInfo = new HashMap<String,String>();
        }

    }

    /**
     * Stores the callback statically and passes requestBody as the "info" extra; starting the
     * activity any other way leaves no callback to receive the result.
     */
    public static void toNextActivity(Activity activity, String requestBody,CheckResultCallback callback){
        resultCallback = callback;
        Intent start = new Intent(activity,ESSCFaceDetectActivity.class);
        start.putExtra("info",requestBody);
        activity.startActivity(start);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_face_detect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LogUtils.e("--------------create--------");
        readRequestInfo();

        // Only the exact string "5" selects the back camera; null or any other value uses the
        // front camera.
        if (faceInfo.get("faceType")!=null&&faceInfo.get("faceType").equals("5")){
            useAltCamera = true;
        }else{
            useAltCamera = false;
        }
        initViews();
        ESSCManager.addActivity(this,"face");

    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.iv_faceback){
            showExitDialog();
        }
    }



    @Override
    protected void onDestroy() {
        LogUtils.e("----------destroy---------");
        // Removing pending messages stops a late check result from being handled after destroy.
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        faceDetector.release();
        cameraView.relase();
        if (resultCallback!=null){
            resultCallback = null;
        }
        useAltCamera = false;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("--------------newIntent--------");
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Everything started in onResume is stopped and open dialogs are dismissed; on return
        // tipDialog is already set, so onResume restarts detection directly.
        faceDetector.stopDetect();
        cameraView.stopPreview();
        countDownTimer.cancel();
        if(tipDialog!=null)tipDialog.dismiss();
        if(timeOutDialog!=null)timeOutDialog.dismiss();
        if(exitDialog!=null)exitDialog.dismiss();
    }



    @Override
    public void onPreviewFrame(byte[] data) {
        // Frames 1 to 15 are skipped; from frame 16 on, each frame is passed with its count and
        // the camera's mode, orientation and size.
        ++frameCount;
        if(frameCount>15) faceDetector.detectFrame(frameCount, data,cameraView.getCameraMode(),
                cameraView.getCameraOri(), cameraView.getCameraWidth(), cameraView.getCameraHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("--------------resume--------");
        // A camera open failure is logged and reported as an error, and the activity finishes.
        try{
            // A camera open failure is logged and reported as an error, and the activity finishes.
            cameraView.openCamera();
        }catch (Exception e){
            LogUtils.e("cameraerror","-------------"+e.toString()+"--------------");
            sendError(new WeakReference<ESSCFaceDetectActivity>(this));
            return;
        }
        cameraView.startPreview();

        // The guide dialog appears once per instance when the "isGuide" preference, default true,
        // is still set or the back camera is used; the timer waits until it closes.
        if(tipDialog==null&&((boolean)PrefsHelper.getValue(this,"isGuide",true)||useAltCamera)){
            tipDialog = new TipDialog();

            // A newly created dialog is not yet shown, so this check passes on first creation.
            if (!tipDialog.isVisible()){
                tipDialog.show(getFragmentManager(),null);
                countDownTimer.cancel();
            }

            tipDialog.setOnCloseClickListener(new TipDialog.TipCloseListener() {
                @Override
                public void onClose() {
                    resetDetection();
                    countDownTimer.start();
                    // Clearing "isGuide" skips the guide on later front-camera launches.
                    PrefsHelper.putValue(ESSCFaceDetectActivity.this,"isGuide",false);
                }
            });
        }else{
            // With no guide to show, detection and the countdown start immediately.
            resetDetection();
            countDownTimer.start();
        }

    }
}
