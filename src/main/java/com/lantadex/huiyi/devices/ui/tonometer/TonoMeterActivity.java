/*
 * Runs a blood pressure measurement screen on top of the shared MeasureHelper singleton. initViews
 * registers this activity as a listener with measure type 13 and loads a guide fragment into the
 * container. Device events arrive in handleMessage: MSG_RESULT codes either toggle the guide's
 * animation or open an error dialog, MSG_DEVICE_FOUND picks a device (through a chooser when there
 * are several), and MSG_RESULT_REPLY updates the live text or, on completion, opens the result
 * screen. The measuring flag decides whether leaving asks for confirmation, and onDestroy detaches
 * the listener and calls sendStartPhase.
 */
package com.lantadex.huiyi.devices.ui.tonometer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.k.measure.MeasureHelper;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.common.utils.StringUtils2;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.devices.ui.glucosemeter.GuideDeviceActivity;
import com.lantadex.huiyi.devices.ui.tonometer.fragment.TonoMeterGuideFragment;
import com.lantadex.huiyi.devices.utils.ArrayListConverter;
import com.lantadex.huiyi.devices.view.DeviceListDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;

/**
 * 测量血压
 */
@com.github.mzule.activityrouter.annotation.Router(
    value = "bloodPressure"
)
public class TonoMeterActivity extends AppBarActivity implements View.OnClickListener, MeasureHelper.MeasureListener {
    /**
     * Set to this in initUi; used as the Context for toasts, dialogs and launches.
     */
    Activity activity;
    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;
    @BindView(R.id.tv_tonometer)
    TextView tvTonometer;
    private MeasureHelper tonoMeter = null;

    /**
     * Set true by startMeasure and by the retry button; confirmExit reads it to choose between
     * confirming and finishing directly.
     */
    private boolean measuring = false;// 是否进入测量界面

    private TonoMeterGuideFragment guideFragment;

    @BindView(R.id.layout_measure)
    LinearLayout layoutMeasure;
    private PatientData patientData;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Taken from AppConfig, not from the intent; on a completed measurement, its name and id
        // number go to the result screen.
        this.patientData = AppConfig.getInstance().getLastPatient();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tono_meter;
    }

    @Override
    protected void initViews() {
        initDevice();
        initUi();
    }

    private void initUi() {
        activity = this;
        setTitle("测量准备");
        setRightActionText("视频引导");
        initGuideFragment();

    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    protected void onToolbarAction(int action) {
        // The left action goes through the same exit check as the back key. Any other action opens
        // the video guide URL with group "4" and spm "android.tonoMeter" appended.
        if (action == ACTION_LEFT) {
            confirmExit();
        } else {
            BroswerActivity.launch(activity, AppUtils.appendSpm(AppUtils.appendGroupName(UrlConfig.getUrlConfig().getDeviceBean().getVideo(), "4"), "android.tonoMeter"));
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks that come too fast after the previous one are dropped; btn_photoguide is the only
        // id handled, and it opens the photo guide with type 5.
        if (!ClickUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_photoguide:
                    GuideDeviceActivity.lauch(this, 5);
                    break;
            }
        }
    }

    /**
     * 切换界面状态
     *
     * @param selectGuide 是否显示引导界面
     */
    private void showMeasureState(boolean selectGuide) {
        // INVISIBLE keeps the container's layout space, so the measuring layout does not shift
        // when the guide is hidden.
        frameLayout.setVisibility(selectGuide ? View.VISIBLE : View.INVISIBLE);
        setToolbarRightVisibility(!selectGuide ? View.INVISIBLE : View.VISIBLE);
        setTitle(selectGuide ? "测量准备" : "正在测量");
    }

    /**
     * The screen switches to the measuring state before the command is sent, and measuring becomes
     * true so that exiting now asks for confirmation.
     */
    public void startMeasure() {
        showMeasureState(false);
        layoutMeasure.setVisibility(View.VISIBLE);
        tonoMeter.sendCommandType2();
        measuring = true;
    }

    /**
     * 初始化测量信息
     */
    private void initDevice() {
        // getInstance returns the shared helper, so this activity must remove itself as a listener
        // in onDestroy.
        tonoMeter = MeasureHelper.getInstance();
        tonoMeter.addListener(this);
        tonoMeter.setMeasureType(13);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MeasureHelper.MSG_RESULT: // 上报蓝牙连接状态
                switch (msg.arg1) {
                    // Codes 1006 and 1013 show the same no-device dialog; 1007 and 1014 return to
                    // the guide state and stop its animation; 1012 starts the animation.
                    case 1006:
                        showErrorDialog("未发现可连接的设备,请检查设备是否开启");
                        break;
                    case 1007:
                    case 1014:
                        showMeasureState(true);
                        guideFragment.stopAnimation();
                        break;
                    case 1002: // 开始搜索设备
                        ToastUtils.show(activity, "开始搜索设备");
                        break;
                    case 1013:
                        showErrorDialog("未发现可连接的设备,请检查设备是否开启");
                        break;
                    case 1012:
                        guideFragment.startAnimation();
                        break;
                }
                break;
            case MeasureHelper.MSG_DEVICE_FOUND://发现用户蓝牙设备
                // 弹出选择设备界面,让用户选择一个设备进行连接
                String[] deviceNames = tonoMeter.getDeviceNames();
                // With more than one name, the user picks one in a dialog. With a single name, it
                // is selected without asking.
                if (deviceNames.length > 1) {
                    showDeviceChooser(deviceNames, new DeviceListDialog.DeviceItemSelectListener() {
                        @Override
                        public void onItemSelected(DialogInterface dialog, String value, int position) {
                            tonoMeter.selectDevice(value);
                            dialog.dismiss();
                        }
                    });
                } else {
                    tonoMeter.selectDevice(deviceNames[0]);
                }
                break;
            case MeasureHelper.MSG_RESULT_REPLY:
                switch (msg.arg1) {
                    case 5:
                        // Reply type 5 carries text that is shown as it arrives.
                        tvTonometer.setText((CharSequence) msg.obj);
                        break;
                    case 2: // 当前测量结束
                        String data = (String) msg.obj;
                        switch (msg.arg2) {
                            // When arg2 is 0, the result screen opens only if parseResult yields a
                            // non-empty string, and it gets the raw data, not the parsed text. A
                            // string with fewer than three ';' pieces therefore opens nothing.
                            case 0:
                                if (!TextUtils.isEmpty(parseResult(data))) {
                                    TonoResultActivity.lauch(activity, data, patientData.getPatientName(), patientData.getIdNo());
                                }
                                break;
                            case 1:
                                showErrorDialog("设备异常，请重新测量");
                                break;
                            case 2:
                                showErrorDialog("低电量，请更换电池");
                                break;
                            case 3:
                                showErrorDialog("设备异常，请重新测量");
                                break;
                        }
                        if (data.length() > 0) {
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Splits "systolic;diastolic;pulse"-style data on ';'. For example, "120;80;72" gives
     * "120;80;72", and "120;80;x" gives "120;80\n" because the third piece is not digits. Null
     * data or fewer than three pieces give "".
     */
    private String parseResult(String data) {
        String result = "";
        if (data != null) {
            String[] pieces = data.split(";");
            if (pieces.length < 3) {
                return result;
            }
            int pluseRate;
            boolean ano = false;
            if (!StringUtils2.isDigits(pieces[2])) {
                return pieces[0] + ";" + pieces[1] + "\n";
            } else {
                pluseRate = Integer.parseInt(pieces[2]);
            }

            // Example: 65352 is above 65280, so it is flagged, and 65352 & 255 gives a pulse of
            // 72; the irregular-rhythm text is then appended to the result.
            if (pluseRate > 65280) { // 超过0xFF00时标记心律不齐,取低8位
                ano = true;
                pluseRate = pluseRate & 255;
            }
            String extra = ano ? "\nIrregular rhythm, measusre again" : "";
            result = pieces[0] + ";" + pieces[1] + ";" + pluseRate + extra;
        }
        return result;
    }

    /**
     * The listener passed in by handleMessage selects the tapped name and dismisses the dialog.
     */
    private void showDeviceChooser(String[] deviceNames, DeviceListDialog.DeviceItemSelectListener listener) {
        new DeviceListDialog.DeviceListBuilder(this)
            .setTitle("发现多个设备")
            .setItems(ArrayListConverter.toList(deviceNames))
            .setListener(listener)
            .create()
            .show();
    }

    /**
     * "退出测量" closes the activity. "重试" runs initDevice again, resends the measure command and sets
     * measuring, but does not change the guide or measuring layout.
     */
    private void showErrorDialog(String msg) {
        new CustomDialog.Builder(activity)
            .setTitle("提醒")
            .setMessage(msg)
            .setNegativeButton("退出测量", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            })
            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    initDevice();
                    tonoMeter.sendCommandType2();
                    measuring = true;
                    dialog.dismiss();
                }
            }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initDevice ran; the listener is removed first
        // so later messages no longer reach a destroyed activity.
        if (tonoMeter != null) {
            tonoMeter.removeListener(this);
            tonoMeter.sendStartPhase();
        }
    }

    public static void lauch(Activity activity) {
        Intent intent = new Intent(activity, TonoMeterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that a running measurement is confirmed instead of the
        // activity closing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        if (measuring) {
            DialogHelper.showConfirm(activity, "是否退出测量");
        } else {
            finish();
        }
    }

    private void initGuideFragment() {
        // Kept so that handleMessage can start and stop the guide animation; the cast relies on
        // loadFragment creating the class it was given.
        guideFragment = (TonoMeterGuideFragment) loadFragment(TonoMeterGuideFragment.class);
    }

    private Fragment loadFragment(Class<? extends Fragment> clazz) {
        return loadFragmentInto(clazz, R.id.fragment_container, null);
    }

    /**
     * Creates the fragment through its no-argument constructor and always gives it arguments,
     * using an empty Bundle when args is null. The instance is returned at once, even though
     * commit attaches it to the container later.
     */
    private Fragment loadFragmentInto(Class<? extends Fragment> clazz, int containerId, Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        try {
            fragment = clazz.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            } else {
                Bundle bundle = new Bundle();
                fragment.setArguments(bundle);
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
}
