/*
 * Runs a fetal-heart measurement screen that swaps a guide fragment and a measurement fragment in
 * one container and relays device events to them. The shared MeasureHelper delivers Messages to
 * handleMessage. Connection codes update isEquipmentConnected and post a ReloadEvent on EventBus,
 * while reply messages carry heart-rate text, a recording path, or a bracketed comma list of wave
 * samples that is parsed and passed to measureFragment. Page changes and device commands arrive as
 * PageType events on EventBus; finishing opens FetalHeartMeasureFinishedActivity with the
 * recording path, heart rates and patient details, then closes this screen. currentStep decides
 * whether back asks for confirmation and whether a disconnect shows the retry dialog.
 */
package com.lantadex.huiyi.devices.ui.fetalheart;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.k.measure.MeasureHelper;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.devices.ui.fetalheart.fragment.FetalHeartGuideFragment;
import com.lantadex.huiyi.devices.ui.fetalheart.fragment.FetalHeartMeasureFragment;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.recharge.entity.PatientData;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Router(value = "fetalHeart")
public class FetalHeartMeasureActivity extends AppBarActivity implements MeasureHelper.MeasureListener {

    /**
     * Request code passed to FetalHeartMeasureFinishedActivity.launchForResult in finishMeasure.
     */
    static final int RESULT_REQUEST_CODE = 100;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;


    /**
     * currentStep holds one of these two values and is set only by showGuideStep and
     * showMeasureStep.
     */
    int STEP_GUIDE = 1;
    int STEP_MEASURE = 2;
    int currentStep;
    FetalHeartGuideFragment guideFragment;
    FetalHeartMeasureFragment measureFragment;
    private PatientData patientData;
    String recordPath;
    /**
     * When true, initViews opens the measurement step directly and skips the guide. A PageType 5
     * event resets it to false.
     */
    public boolean isRestart;


    /**
     * Reflects the latest connection code from the device and is broadcast each time it changes
     * through postConnectionEvent.
     */
    public boolean isEquipmentConnected = false;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Defaults to false when the extra is absent, which is the case for launch(Activity).
        isRestart = getIntent().getBooleanExtra("isRestart", false);
        // finishMeasure reads the patient's name and id number from this object, so a last patient
        // must be stored in AppConfig by the time measurement finishes.
        loadPatientData();
    }

    @Override
    protected int getLayoutResId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_fetalheart_meter;
    }

    @Override
    protected void initViews() {
        setRightActionText("视频引导");
        // The permission request comes first; if it is denied, onRecordPermissionResult closes the
        // activity.
        requestRecordPermission();
        if (isRestart) {
            showMeasureStep();
        } else {
            showGuideStep();
        }
        // The device listener is attached after the first fragment has been placed, so
        // measureFragment may already exist when data starts to arrive.
        initDeviceManager();
    }

    @Override
    protected void initListeners() {

    }

    MeasureHelper deviceManager;

    @Override
    public void handleMessage(final Message msg) {
        Log.e("yxj", "yxj msg:what" + msg.what + " arg1:" + msg.arg1);
        switch (msg.what) {
            // Only the connection codes listed below are handled; any other arg1 under MSG_RESULT
            // is ignored.
            case MeasureHelper.MSG_RESULT://连接状态
                switch (msg.arg1) {
                    case 1002:
                        ToastUtils.show(this, "开始连接");
                        break;
                    case 1011:
                        ToastUtils.show(this, "正在连接设备");
                        break;
                    case 1007:
                    // Both codes count as a disconnect. The retry dialog appears only during the
                    // measurement step, but the flag and the ReloadEvent are updated in either
                    // step.
                    case 1014:
                        Log.e("yxj", "yxj deviceDisConnected");
                        if (currentStep == STEP_MEASURE) {
                            showRetryDialog("提醒", "设备断开,请检查设备是否开启");
                        }
                        onEquipmentDisconnected();
                        break;
                    case 1012:
                        Log.e("yxj", "yxj deviceConnected");
                        onEquipmentConnected();
                        break;
                }
                break;
            case MeasureHelper.MSG_RESULT_REPLY://数据
                // Only the low four bits of arg1 select the data kind. Example: arg1 0x12 masks to
                // 2 and is handled as heart rate.
                switch (msg.arg1 & 0xf) {
                    case 2://心率
                        // A byte[] payload is decoded with the default charset and wrapped in
                        // square brackets; a String payload is passed through unchanged.
                        final String statistics = msg.obj instanceof byte[] ? "[" + (msg.obj == null ? "" : new String((byte[]) msg.obj)) + "]" : (String) msg.obj;
                        setHeartRate(statistics);
                        break;
                    case 6://录音文件路径
                        setRecordPath((String) msg.obj);
                        break;
                    case 4://波形数据
                        final String waveform = msg.obj instanceof byte[] ? (msg.obj == null ? "" : new String((byte[]) msg.obj)) : (String) msg.obj;
                        // A length of 2 or less means nothing lies between the brackets, for
                        // example "[]", so no samples are sent on.
                        if (waveform == null || waveform.length() <= 2) {
                            break;
                        }
                        // Drops the first and last characters and splits on commas. Example:
                        // "[1.5,2,3]" becomes {"1.5","2","3"}, which becomes {1.5f, 2f, 3f}. An
                        // entry that is not a number makes parseFloat throw NumberFormatException.
                        String[] waveData = waveform.substring(1, waveform.length() - 1).split(",");
                        float[] waveformData = new float[waveData.length];
                        for (int i = 0; i < waveData.length; i++) {
                            waveformData[i] = Float.parseFloat(waveData[i]);
                        }
                        setWaveformData(waveformData);
                        break;
                }
                break;
        }
    }

    private void showRetryDialog(String title, String message) {
        CustomDialogHelper.showDialog(FetalHeartMeasureActivity.this, title, message,
                "重新测量", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "Retry" goes back to the guide step and replaces the measurement
                        // fragment in the container.
                        showGuideStep();
                        dialog.dismiss();
                    }
                }, false);
    }

    private void onEquipmentDisconnected() {
        isEquipmentConnected = false;
        postConnectionEvent();
    }

    private void onEquipmentConnected() {
        isEquipmentConnected = true;
        postConnectionEvent();
    }

    private void postConnectionEvent() {
        // The event carries the current flag, so subscribers get the connection state as well as
        // the notice.
        EventBus.getDefault().post(new EventModels.ReloadEvent(isEquipmentConnected));
    }

    private void initDeviceManager() {
        deviceManager = MeasureHelper.getInstance();
        if (deviceManager != null) {
            // Removing before adding keeps this activity from being registered twice with the
            // shared helper.
            deviceManager.removeListener(this);
            deviceManager.sendStartPhase();
        }
        deviceManager.addListener(this);
        deviceManager.setMeasureType(5);
    }

    private void loadPatientData() {
        patientData = AppConfig.getInstance().getLastPatient();
    }

    /**
     * PageType.type works as follows. 1 shows the measurement step, 2 finishes, 3 and 4 send
     * device commands, and 5 shows the retry dialog and clears isRestart. Other values are
     * ignored. ThreadMode.MAIN delivers the event on the main thread, which the fragment
     * transactions here need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startRecord(EventModels.PageType pageType) {
        switch (pageType.type) {
            case 1:
                showMeasureStep();
                break;
            case 2:
                finishMeasure();
                break;
            case 3:
                deviceManager.sendCommandType6();
                break;
            case 4:
                deviceManager.sendCommandType2();
                break;
            case 5:
                showRetryDialog("提醒", "设备断开,请检查设备是否开启");
                isRestart = false;
                break;
        }
    }

    private void finishMeasure() {
        deviceManager.sendCommandType3();
        // measureFragment must already exist, which means the measurement step was shown.
        // recordPath is null unless a type 6 reply has arrived.
        FetalHeartMeasureFinishedActivity.launchForResult(this, RESULT_REQUEST_CODE, recordPath, measureFragment.getHeartRates(), patientData.getPatientName(), patientData.getIdNo());
        finish();
    }


    public static void launch(Activity c) {
        Intent i = new Intent(c, FetalHeartMeasureActivity.class);
        c.startActivity(i);
    }

    /**
     * Sets the extra read in readIntentExtras; true starts on the measurement step.
     */
    public static void launch(Activity c, boolean isRestart) {
        Intent i = new Intent(c, FetalHeartMeasureActivity.class);
        i.putExtra("isRestart", isRestart);
        c.startActivity(i);
    }


    private void handleBack() {
        // During measurement, back asks the user to confirm leaving; in the guide step it closes
        // at once.
        if (currentStep == STEP_MEASURE) {
            showExitConfirm(false);
        } else {
            finish();
        }
    }

    private void showExitConfirm(boolean wasSuccessful) {
        DialogHelper.showCancelableConfirm(this, "是否退出测量", wasSuccessful);
    }

    public void setRecordPath(String path) {
        Log.e("yxj", "recordPath=" + path);
        this.recordPath = path;
    }

    /**
     * Heart-rate text is forwarded only while measureFragment is non-null; before the measurement
     * step is first shown, it is dropped.
     */
    public void setHeartRate(String heartRates) {
        if (measureFragment != null) {
            measureFragment.showHeartRate(heartRates);
        }
    }

    private void setWaveformData(float[] waveformData) {
        if (measureFragment != null) {
            measureFragment.setWaveData(waveformData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("yxj", "yxj removeListener");
        // Detaches from the shared helper so that it no longer calls back into this destroyed
        // activity, then sends the start phase as initDeviceManager does.
        deviceManager.removeListener(this);
        deviceManager.sendStartPhase();
    }

    private void showGuideStep() {
        // Each call creates a new fragment instance that replaces whatever the container holds.
        // The right toolbar action, the video guide, is visible only in this step.
        guideFragment = (FetalHeartGuideFragment) showFragment(FetalHeartGuideFragment.class);
        currentStep = STEP_GUIDE;
        setTitle("测量准备");
        setToolbarRightVisibility(View.VISIBLE);
    }

    private void showMeasureStep() {
        measureFragment = (FetalHeartMeasureFragment) showFragment(FetalHeartMeasureFragment.class);
        currentStep = STEP_MEASURE;
        setTitle("正在测量");
        setToolbarRightVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void requestRecordPermission() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // RxPermissions emits true if the permission is granted and false if it is denied.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(this::onRecordPermissionResult);

    }

    void onRecordPermissionResult(Boolean b) throws Exception {
        if (!b) {
            ToastUtils.show(this, "该功能需要录音权限");
            finish();
        }
    }

    private Fragment showFragment(Class<? extends Fragment> clazz) {
        return replaceFragment(clazz, R.id.fragment_container, null);
    }

    /**
     * Creates the fragment through its no-argument constructor and always gives it an arguments
     * bundle, empty when args is null. commit() schedules the transaction rather than running it
     * immediately, so the returned fragment's views may not exist yet.
     */
    private Fragment replaceFragment(Class<? extends Fragment> clazz, int containerId, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = null;
        try {
            fragment = clazz.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            } else {
                fragment.setArguments(new Bundle());
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        transaction.replace(containerId, fragment);
        transaction.commit();
        return fragment;
    }

    @Override
    protected void onToolbarAction(int action) {
        if (action == ACTION_RIGHT) {
            // ACTION_RIGHT opens the video guide page with group name "8" appended; all other actions
            // fall through to the base class.
            BroswerActivity.launch(this, AppUtils.appendGroupName(UrlConfig.getUrlConfig().getDeviceBean().getVideo(), "8"));
        } else {
            super.onToolbarAction(action);
        }
    }
}
