/*
 * Runs the oral temperature measurement screen. It shows a guide fragment, registers itself with
 * the shared MeasureHelper, and reacts to the messages the helper delivers to handleMessage.
 * Status codes drive toasts, retry dialogs and the switch between the guide and the live readout.
 * Found devices are selected automatically or picked from a list dialog. Result replies update the
 * temperature text and a countdown view, and open TempResultActivity when the count reaches zero.
 * initViews places the fragment before initDevice registers the listener, and onDestroy
 * unregisters it.
 */
package com.lantadex.huiyi.devices.ui.temp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.k.measure.MeasureHelper;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.devices.ui.temp.fragment.MouthTempGuideFragment;
import com.lantadex.huiyi.devices.utils.ArrayListConverter;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.devices.view.DeviceListDialog;
import com.lantadex.huiyi.devices.view.TimeCountDownView;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.utils.ToastUtils;

@Router("oralTemper")
public class MouthTempActivity extends AppBarActivity implements MeasureHelper.MeasureListener{

    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;
    @BindView(R.id.view_measure_progresss)
    View viewMeasureProgresss;
    @BindView(R.id.layout_connected)
    LinearLayout layoutConnected;
    @BindView(R.id.tv_tempreture)
    TextView tvTemp;
    @BindView(R.id.view_timecountview)
    TimeCountDownView viewTimecountview;

    /**
     * Holds the shared helper. It stays null until initDevice runs, which is why onDestroy checks
     * it.
     */
    private MeasureHelper deviceManager = null;
    Activity activity;

    /**
     * Set to true only in the status 1012 branch. handleBack reads it to decide whether to ask
     * before leaving.
     */
    private boolean connected = false;
    private MouthTempGuideFragment guideFragment;
    /**
     * Holds the last reading with the ℃ sign removed; it is passed on to the result screen.
     */
    String temperature;
    PatientData patient;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The patient comes from AppConfig's last patient, not from the intent. Its id number and
        // name are later passed to the result screen.
        patient = AppConfig.getInstance().getLastPatient();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mouth_temp;
    }

    @Override
    protected void initViews() {
        activity=this;
        setTitle("测量准备");
        setToolbarRightVisibility(View.INVISIBLE);
        initFragment();
        initDevice();
    }

    private void initFragment(){
        createGuideFragment();
    }

    private void createGuideFragment() {
        guideFragment = (MouthTempGuideFragment) replaceFragment(MouthTempGuideFragment.class);
    }

    @Override
    protected void onToolbarAction(int action) {
        if (action == ACTION_LEFT) {
            handleBack();
        }
    }

    @Override
    protected void initListeners() {

    }



    private void initDevice() {
        deviceManager = MeasureHelper.getInstance();
        deviceManager.addListener(this);
        // The helper is shared, so this activity keeps receiving messages until onDestroy removes
        // it. Each call to initDevice, including one from the retry dialog, registers it again.
        deviceManager.setMeasureType(8);
    }


    public static void lauch(Activity context) {
        context.startActivity(new Intent(context, MouthTempActivity.class));
    }

    @Override
    public void handleMessage(Message message) {
        String msg;
        switch (message.what) {
            // device status change
            case MeasureHelper.MSG_RESULT:
                switch (message.arg1) {
                    case 1002:
                        ToastUtils.show(activity, "开始搜索设备");
                        break;
                    case 1006:
                        showRetryDialog("未发现设备", "未发现设备，请检测设备是否打开");
                        break;
                    case 1011:
                        ToastUtils.show(activity, "正在连接设备");
                        break;
                    case 1012:
                        // On connect, the helper is sent a command and connected is set, so back
                        // will ask for confirmation. The guide container is hidden while the
                        // readout layout is shown.
                        deviceManager.sendCommandType2();
                        connected = true;
                        setConnectedState(false);
                        layoutConnected.setVisibility(View.VISIBLE);
                        break;
                    case 1007:
                    case 1014:
                        showRetryDialog("连接断开", "连接断开，请检查设备是否正常工作不要离设备太远");
                        setConnectedState(true);
                        layoutConnected.setVisibility(View.GONE);
                        break;
                    case 1013:
                        showRetryDialog("连接失败", "连接失败，请检查设备是否打开且正常连接");
                        break;
                    default:
                        break;
                }
                break;
            // devices found
            case MeasureHelper.MSG_DEVICE_FOUND:
                String[] deviceNames = deviceManager.getDeviceNames();
                // With several devices, the user picks one from a dialog that selects it and then
                // dismisses itself. Otherwise the first name is selected directly.
                if (deviceNames.length > 1) {
                    showDeviceList(deviceNames, new DeviceListDialog.DeviceItemSelectListener() {
                        @Override
                        public void onItemSelected(DialogInterface dialog, String deviceName, int which) {
                            deviceManager.selectDevice(deviceName);
                            dialog.dismiss();
                        }
                    });
                } else {
                    deviceManager.selectDevice(deviceNames[0]);
                }
                break;
            // measurement data
            case MeasureHelper.MSG_RESULT_REPLY:
                switch (message.arg1) {
                    case 2:
                        msg = (String) message.obj;
                        // A usable reply has at least four ";"-separated fields: field 0 is the
                        // temperature and field 3 is the remaining count.
                        String[] result = splitResult(msg);
                        if (result != null) {
                            // For example, "36.5℃" becomes "36.5".
                            temperature = result[0].replace("℃", "");
                            tvTemp.setText(temperature);
                            int count=Integer.valueOf(result[3]);
                            // The progress is (180 - count) * 100 / 180 in integer arithmetic, so
                            // the division truncates before Math.round sees it. A count of 180
                            // gives 0, 90 gives 50, 179 gives 0, and 0 gives 100.
                            if (viewTimecountview!=null)
                                viewTimecountview.setValue(Math.round((180-count)*100 / 180));
                            // When the count reaches "0" the result screen opens with the patient
                            // loaded in readIntentExtras.
                            if (result[3].equals("0")) {
                                TempResultActivity.lauch(activity,1,patient.getIdNo(),patient.getPatientName(),temperature);
                            }
                        }


                        break;
                }
                break;
        }
    }

    /**
     * Passing true shows the guide container with the title "测量准备"; passing false hides it and
     * sets the title to "正在测量".
     */
    private void setConnectedState(boolean connected){
        frameLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
        setTitle(connected ? "测量准备" : "正在测量");
    }


    /**
     * Returns null for a null message or one with fewer than four fields, so handleMessage skips
     * such replies; for example, "a;b;c" gives null.
     */
    private String[] splitResult(String msg) {
        String[] values = null;
        if (msg != null) {
            values = msg.split(";");
            if (values.length < 4) {
                values = null;
            }
        }
        return values;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the shared helper from calling back into this destroyed
        // activity. sendStartPhase is then sent to the helper.
        if (deviceManager != null) {
            deviceManager.removeListener(this);
            deviceManager.sendStartPhase();
        }
    }
    private void showRetryDialog(String title, String msg) {
        // The retry button reruns initDevice, which registers this listener and sets the measure
        // type again, and then closes the dialog.
        CustomDialogHelper.showDialog(activity, title, msg, "重试",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initDevice();
                        dialog.dismiss();
                    }
                });

    }
    private void showDeviceList(String[] devices, DeviceListDialog.DeviceItemSelectListener listener) {
        new DeviceListDialog.DeviceListBuilder(this)
                .setTitle("发现多个设备")
                .setItems(ArrayListConverter.toList(devices))
                .setListener(listener)
                .create()
                .show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the default handling never sees it. handleBack decides
        // instead, just as it does for the toolbar's left action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack(){
        // While connected, back only shows a confirm dialog and the activity stays open; otherwise
        // it finishes.
        if (connected){
            DialogHelper.showConfirm(activity, "是否退出测量");
        } else {
            finish();
        }
    }

    private Fragment replaceFragment(Class<? extends Fragment> cls) {
        return replaceFragmentIn(cls, R.id.fragment_container, null);
    }

    /**
     * Creates the fragment by reflection, so cls needs an accessible no-argument constructor. Each
     * created fragment gets a Bundle, which is empty when args is null. commit only schedules the
     * transaction, so the returned fragment has no views yet when this method returns.
     */
    private Fragment replaceFragmentIn(Class<? extends Fragment> cls, int containerId, Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        try {
            fragment = cls.newInstance();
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
}
