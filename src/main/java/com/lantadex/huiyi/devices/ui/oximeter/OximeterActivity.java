/*
 * Runs a Bluetooth oximeter measurement screen. It checks that Bluetooth is on, asks MeasureHelper
 * to scan, and reacts to the helper's messages in handleMessage. The screen moves between a
 * preparation state, with the guide fragment visible, and a measuring state with waveform, timer
 * and live readings. Connection messages drive the guide fragment's loading state, device-found
 * messages pick or offer a device, and reading messages update the oxygen and heart-rate text and
 * unlock the finish button. Finishing stops the timer, sends sendCommandType3 and opens
 * OximeterResultActivity with the last readings and the stored patient. The activity registers
 * with MeasureHelper in initViews and with BluetoothStateMonitor in readIntentExtras, and undoes
 * both in onDestroy.
 */
package com.lantadex.huiyi.devices.ui.oximeter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.k.measure.MeasureHelper;
import com.github.mzule.activityrouter.annotation.Router;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.EventModels;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.devices.ui.oximeter.fragment.OximeterGuideFragment;
import com.lantadex.huiyi.devices.utils.ArrayListConverter;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.devices.utils.bluetooth.BluetoothStateMonitor;
import com.lantadex.huiyi.devices.view.DeviceListDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;

import com.lantadex.huiyi.devices.view.OxygenWaveViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router("bloodOxygen")
public class OximeterActivity extends AppBarActivity implements View.OnClickListener, MeasureHelper.MeasureListener {
    private static final String LOG_TAG = "OximeterActivity";

    private CustomDialog dialog;//测量失败弹窗
    /**
     * Alias of this activity, assigned first in initViews. checkBluetooth, initWaveView and the
     * dialog helpers read it, so it must be set before they run.
     */
    private Activity activity;
    //测量失败弹窗是否正在显示
    boolean dialogShowing = false;

    /**
     * Holds the full string from the last result reply, which is also forwarded to the waveform
     * through sendResult.
     */
    private String lastResult;//测量结果
    /**
     * measuredOxygen and measuredHeartRate hold the two halves of the latest reading: "98;75"
     * gives "98" and "75". onClick passes both to the result screen.
     */
    String measuredOxygen;
    String measuredHeartRate;

    private MeasureHelper measureHelper = null;

    /**
     * Created lazily by initWaveView and set back to null by setMeasuring(true), so each switch
     * into measuring builds a fresh view.
     */
    private OxygenWaveViewUtil waveView;//波形
    private BluetoothStateMonitor deviceManager;

    /**
     * Holds the result of showFragment from initViews, cast to OximeterGuideFragment; onConnected
     * and onDisconnected start and stop its loading state.
     */
    private OximeterGuideFragment guideFragment;
    /**
     * Patient taken from AppConfig in readIntentExtras; its name and ID number go to the result
     * screen.
     */
    private PatientData patient;

    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;
    @BindView(R.id.layout_wave)
    LinearLayout waveLayout;
    @BindView(R.id.layout_measure)
    LinearLayout layoutMeasure;

    @BindView(R.id.tv_finish)
    TextView tvFinish;//完成测量
    @BindView(R.id.time_count)
    Chronometer timeCount;
    @BindView(R.id.tv_oximeter)
    TextView tvOximeter;//血氧
    @BindView(R.id.tv_heartrate)
    TextView tvHeartrate; //心率

    /**
     * Flipped by each startMeasure call.
     */
    private boolean measuring = false;
    /**
     * Set when measuring starts or a retry is sent; while true, back asks for confirmation instead
     * of finishing.
     */
    private boolean measureRunning = false;


    @Override
    protected int getLayoutResId() {
        // Sets a translucent window pixel format each time the layout id is requested.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.activity_oximeter;
    }

    @Override
    protected void initViews() {
        activity = this;
        setTitle("测量准备");
        setRightActionText("视频引导");
        measureHelper = MeasureHelper.getInstance();
        // The listener is added before checkBluetooth, so messages that follow a scan started
        // there reach handleMessage.
        measureHelper.addListener(this);
        checkBluetooth();
        initWaveView();
        // The guide fragment fills fragment_container during preparation; setMeasuring(false)
        // hides that container.
        guideFragment = (OximeterGuideFragment) showFragment(OximeterGuideFragment.class);

    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        patient = AppConfig.getInstance().getLastPatient();
        deviceManager = BluetoothStateMonitor.getInstance();
        // Registers with the Bluetooth state monitor; onDestroy unregisters it when the field is
        // set.
        deviceManager.register(this);
    }


    //计时器逻辑开始
    private void startTimer() {
        //将计时器赋值给Chronometer
        timeCount.setBase(SystemClock.elapsedRealtime());
        //启动计时器
        timeCount.start();
    }

    //计时器逻辑关闭
    private void stopTimer() {
        timeCount.stop();
    }

    //初始化波形图
    private void initWaveView() {
        // A view is built only when none exists, so repeated calls never add a second waveform to
        // the layout.
        if (waveView == null) {
            // The size comes from the w700 and h600 dimension resources, truncated to whole pixels
            // by the int cast.
            waveView = new OxygenWaveViewUtil(activity, null,
                    (int) getResources().getDimension(R.dimen.w700),
                    (int) getResources().getDimension(R.dimen.h600));
            waveLayout.addView(waveView);
        }
    }

    //移除波形图
    private void removeWaveView() {
        // The field still points to the removed view; setMeasuring nulls it right after this call.
        waveLayout.removeView(waveView);
    }

    //数据发送
    private void sendResult(String str) {
        // The waveform receives data through a static handler on OxygenWaveViewUtil; when that
        // handler is null, the result is dropped without error.
        if (OxygenWaveViewUtil.handler != null) {
            // obtainMessage ties the message to that handler, so sendToTarget delivers obj to it.
            Message msgs = OxygenWaveViewUtil.handler.obtainMessage();
            if (msgs != null) {
                msgs.obj = str;
                msgs.sendToTarget();
            }
        }
    }

    /**
     * 设置测量状态
     *
     * @param measuring true:测量前，false:开始测量时
     */
    private void setMeasuring(boolean measuring) {
        // Preparation shows the guide container and the right toolbar action. Measuring hides the
        // container and makes the action INVISIBLE, which keeps its space in the toolbar.
        frameLayout.setVisibility(measuring ? View.VISIBLE : View.GONE);
        setToolbarRightVisibility(measuring ? View.VISIBLE : View.INVISIBLE);
        setTitle(measuring ? "测量准备" : "正在测量");
        if (measuring) {
            // Removing and then nulling the wave view makes the next initWaveView build a new view
            // rather than re-add the old one.
            removeWaveView();
            waveView = null;
        } else {
            initWaveView();
        }
    }

    private void checkBluetooth() {
        // When Bluetooth is off, no scan starts here. receiveBluetoothState calls this method
        // again on each state event, and the scan starts once the adapter reports enabled.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            CustomDialogHelper.showDialog(activity, "提醒", "您的蓝牙功能未开启", "重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry asks the adapter to turn Bluetooth on directly instead of
                            // sending the user to settings.
                            BluetoothAdapter.getDefaultAdapter().enable();
                        }
                    },
                    "设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Settings opens the system Bluetooth settings screen through its
                            // action string.
                            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                            startActivity(intent);
                        }
                    });
        } else {
            startScan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startScan() {
        // The scan is requested only by setting the helper's measure type; the retry in
        // showErrorDialog also comes back here.
        measureHelper.setMeasureType(2);
    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are sorted first by what (reading data, Bluetooth events, device found, list
        // show or hide) and then by arg1 inside each group.
        switch (msg.what) {
            case MeasureHelper.MSG_RESULT_REPLY://测量数据
                switch (msg.arg1) {
                    case 6://测量结果回复
                        Log.d(LOG_TAG, "handleMessage: result");
                        Log.d(LOG_TAG, "handleMessage: result=" + msg.obj);
                        lastResult = (String) msg.obj;
                        sendResult(lastResult);
                        break;
                    case 2://测量数据开始传递
                        Log.d(LOG_TAG, "handleMessage: measure");
                        Log.d(LOG_TAG, "handleMessage: measure=" + msg.obj.toString() + "+msg.arg2=" + msg.arg2);
                        String content = (String) msg.obj;
                        // Readings arrive as "oxygen;heartRate"; only a message that splits into
                        // exactly two parts updates the fields and the text.
                        String[] strings = content.split(";");//分割结果
                        if (strings != null && strings.length == 2) {
                            try {
                                measuredOxygen = strings[0].toString();
                                measuredHeartRate = strings[1].toString();
                                // The finish button gets its listener and highlighted background
                                // only when both values parse to nonzero. "98;75" enables it,
                                // while "0;75" does not; once enabled, it stays enabled.
                                if (Integer.valueOf(measuredOxygen) != 0 && Integer.valueOf(measuredHeartRate) != 0) {
                                    //设置点击事件
                                    tvFinish.setOnClickListener(this);
                                    tvFinish.setBackgroundResource(R.drawable.bg_rectangle_429fff);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tvOximeter.setText(strings[0]);
                            tvHeartrate.setText(strings[1]);
                        }
                        //测量过程性错误
                        int errnum = msg.arg2;
                        switch (errnum) {
                            case 1://电量不足
                                // Each error code shows the retry dialog only when
                                // ClickUtils.isFastDoubleClick returns false for its interval
                                // (2000 for the finger case, 1000 otherwise). showRetryDialog also
                                // refuses while a dialog is open, so repeated codes do not stack
                                // dialogs.
                                if (!ClickUtils.isFastDoubleClick(1000)) {
                                    showRetryDialog("血氧仪电量不足");
                                }
                                break;
                            case 2://手指未插入
                                if (!ClickUtils.isFastDoubleClick(2000)) {
                                    showRetryDialog("您的手指未插入血氧仪");
                                }
                                break;
                            case 3://综合错误电量不足和手指未插入
                                if (!ClickUtils.isFastDoubleClick(1000)) {
                                    showRetryDialog("电池电量低，并且您的手指未插入血氧仪");
                                }
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case MeasureHelper.MSG_RESULT://蓝牙事件
                switch (msg.arg1) {
                    case 1011://正在连接
                        Log.d(LOG_TAG, "handleMessage: msg_socket_connecting");
                        break;
                    case 1012://连接成功
                        Log.d(LOG_TAG, "handleMessage: msg_socket_connected");
                        ToastUtils.show(activity, "设备连接成功");
                        // A connection only starts the guide fragment's loading state; the
                        // measurement itself begins in startMeasure.
                        onConnected();
                        break;
                    case 1013://连接失败
                        Log.d(LOG_TAG, "handleMessage: msg_socket_connect_failed");
                        showErrorDialog("未发现可连接的设备,请检查设备是否开启");
                        break;
                    case 1002://开始搜索设备
                        Log.d(LOG_TAG, "handleMessage: start");
                        ToastUtils.show(activity, "开始搜索设备");
                        break;
                    case 1006://设备搜索异常
                        Log.d(LOG_TAG, "handleMessage: search_error");
                        showErrorDialog("未发现可连接的设备,请检查设备是否开启");
                        break;

                    case 1007://设备断联异常
                    case 1014:
                        Log.d(LOG_TAG, "handleMessage: disconnect");
                        // Both disconnect codes return the screen to preparation before asking the
                        // user to retry.
                        onDisconnected();
                        showErrorDialog("设备断开,请检查设备是否开启");
                        break;
                    default:
                        break;
                }
                break;
            case MeasureHelper.MSG_DEVICE_FOUND://DEVICE_DETECTED
                Log.d(LOG_TAG, "handleMessage: DEVICE_DETECTED");
                String[] deviceNames = measureHelper.getDeviceNames();
                // With more than one name, the user picks from a dialog; otherwise the first name
                // is selected directly.
                if (deviceNames.length > 1) {
                    showDeviceChooser(deviceNames, deviceItemSelectListener);
                } else {
                    measureHelper.selectDevice(deviceNames[0]);
                }
                break;
            case 256://SHOW_DEVICE_LIST
                Log.d(LOG_TAG, "handleMessage: SHOW_DEVICE_LIST");
                break;

            case 258://HIDE_DEVICE_LIST
                Log.d(LOG_TAG, "handleMessage: HIDE_DEVICE_LIST");
                break;
            default:
                break;
        }
    }

    /*自定义选择器begin*/
    private void showDeviceChooser(String[] deviceNames, DeviceListDialog.DeviceItemSelectListener listener) {
        // The chosen name from this list dialog reaches deviceItemSelectListener, which selects it
        // on the helper.
        new DeviceListDialog.DeviceListBuilder(this)
                .setTitle("发现多个设备")
                .setItems(ArrayListConverter.toList(deviceNames))
                .setListener(listener)
                .create()
                .show();
    }

    /**
     * The lambda reads measureHelper only when it is invoked, so it works even though this field
     * is initialized before initViews assigns the helper.
     */
    DeviceListDialog.DeviceItemSelectListener deviceItemSelectListener = (dialog, selectDeviceName, position) -> {
        measureHelper.selectDevice(selectDeviceName);
        dialog.dismiss();
    };
    /*自定义选择器end*/

    //测量失败弹窗
    private void showRetryDialog(String msg) {
        // dialogShowing keeps a single retry dialog open at a time; it is set here and cleared in
        // this class only by resetDialogFlag.
        if (!dialogShowing) {
            dialogShowing = true;
            dialog = CustomDialogHelper.showDialog(activity, "提醒", msg, "重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry resends sendCommandType2, the same command startMeasure uses,
                            // and marks the measurement as running.
                            measureHelper.sendCommandType2();
                            measureRunning = true;
                            dialog.dismiss();
                        }
                    },
                    OximeterDismissListener.of(this), true);
        }
    }

    /**
     * Package-visible; clearing the flag lets the next showRetryDialog call show a dialog again.
     * The dialog argument is not read.
     */
    void resetDialogFlag(DialogInterface dialog) {
        dialogShowing = false;
    }

    private void onConnected() {
        guideFragment.startLoading();
    }

    private void onDisconnected() {
        // Returns to preparation, which removes the waveform and shows the guide container again.
        setMeasuring(true);
        guideFragment.stopLoading();
    }

    private void showErrorDialog(String msg) {
        // Retry restarts the scan before closing the dialog.
        CustomDialogHelper.showDialog(activity, "提醒", msg, "重试", (dialog, which) -> {
            startScan();
            dialog.dismiss();
        });
    }

    // 手动开始测量
    public void startMeasure() {
        // Order: mark the measurement as running, switch the layout to measuring, show the
        // readings area, send the start command, then start the chronometer from the current
        // elapsed time.
        measureRunning = true;
        setMeasuring(false);
        layoutMeasure.setVisibility(View.VISIBLE);
        measureHelper.sendCommandType2();
        startTimer();
        measuring = !measuring;
    }



    @Override
    public void onClick(View v) {
        // Taps for which ClickUtils.isFastDoubleClick() returns true are ignored, so a quick
        // double tap cannot open the result screen twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_finish://提交结果,跳转结果列表
                timeCount.stop();
                measureHelper.sendCommandType3();
                // Uses the readings from the latest reading message and the patient loaded in
                // readIntentExtras.
                OximeterResultActivity.lauch(this, measuredOxygen, measuredHeartRate, patient.getPatientName(), patient.getIdNo());
                break;
            default:
                break;
        }
    }



    @Override
    protected void onToolbarAction(int action) {
        // ACTION_LEFT is handled as back. Any other action opens the video guide.
        if (action == ACTION_LEFT) {
            onBackRequested();
        } else {
            // Before the browser opens the video URL from UrlConfig, a group name "1" and the spm
            // "android.oximeter" are appended to it.
            BroswerActivity.launch(this, AppUtils.appendSpm(AppUtils.appendGroupName(UrlConfig.getUrlConfig().getDeviceBean().getVideo(), "1"), "android.oximeter"));
        }
    }

    private void onBackRequested() {
        // While a measurement is running, back shows a confirmation dialog instead of finishing
        // directly.
        if (this.measureRunning) {
            DialogHelper.showConfirm(this, "是否退出测量");
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops further helper messages from reaching this activity, and
        // sendStartPhase is then sent to the helper. The null checks cover an activity destroyed
        // before setup assigned these fields.
        if (this.measureHelper != null) {
            this.measureHelper.removeListener(this);
            this.measureHelper.sendStartPhase();
        }
        if (this.deviceManager != null) {
            this.deviceManager.unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Key code 4 goes to the same back handling as the toolbar, and returning true consumes it
        // so the default key behavior does not also run.
        if (keyCode == 4) {
            onBackRequested();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    public static final void lauch(Activity activity) {
        activity.startActivity(new Intent(activity, OximeterActivity.class));
        // Applies the "right-in" transition through ClickUtils after starting the activity.
        ClickUtils.applyTransition("right-in", activity);
    }

    /**
     * 接收蓝牙状态通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBluetoothState(EventModels.RefreshFlagEvent event) {
        // Runs on the main thread per the subscription annotation, so the dialog or scan request
        // from checkBluetooth happens there.
        checkBluetooth();
    }

    private Fragment showFragment(Class<? extends Fragment> fragmentClass) {
        // Always targets fragment_container and passes no arguments bundle.
        return this.replaceFragment(fragmentClass, R.id.fragment_container, null);
    }

    private Fragment replaceFragment(Class<? extends Fragment> fragmentClass, int layoutId, Bundle bundle) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;

        try {
            // newInstance needs an accessible no-argument constructor; on either checked failure,
            // the exception is printed and fragment stays null.
            fragment = fragmentClass.newInstance();
            if (bundle != null) {
                fragment.setArguments(bundle);
            } else {
                // An empty Bundle is set when none is given, so the fragment always has arguments.
                fragment.setArguments(new Bundle());
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        transaction.replace(layoutId, fragment);
        // commit schedules the transaction, so the fragment is returned before it is attached.
        transaction.commit();
        return fragment;
    }
}
