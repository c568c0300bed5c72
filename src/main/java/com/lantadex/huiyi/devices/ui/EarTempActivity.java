/*
 * Runs an ear-thermometer measurement screen. It fetches the patient list and requests audio and
 * storage permissions; once they are granted, it registers with the shared MeasureHelper for
 * device events. handleMessage turns those events into screen states: disconnected, found (which
 * switches to connected after three seconds) and measuring. A reading opens the result screen for
 * the selected patient. The selection lives in patientIndex and currentPatientName, which
 * loadPatients and the picker set and the result and history actions read. deviceManager stays
 * null until permission is granted.
 */
package com.lantadex.huiyi.devices.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.k.measure.MeasureHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.BaseActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.common.widget.CustomDialog;
import com.lantadex.huiyi.common.widget.GifView;
import com.lantadex.huiyi.common.widget.IconFontView;
import com.lantadex.huiyi.devices.ui.glucosemeter.GuideDeviceActivity;
import com.lantadex.huiyi.devices.ui.temp.TempResultActivity;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.mine.widget.WheelDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;
import com.obtaria.framework.utils.NetworkUtils;
import com.obtaria.framework.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own views and as a MeasureHelper.MeasureListener. The
 * listener role is registered in onPermissionResult and removed in onDestroy.
 */
public class EarTempActivity extends BaseActivity implements View.OnClickListener, MeasureHelper.MeasureListener{
    @BindView(R.id.btn_back)
    IconFontView btnBack;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.view_history)
    TextView viewHistory;
    @BindView(R.id.btn_photoguide)
    LinearLayout btnPhotoguide;
    @BindView(R.id.iv_connect_before)
    ImageView ivConnectBefore;
    @BindView(R.id.tv_connect_before)
    TextView tvConnectBefore;
    @BindView(R.id.layout_connect_before)
    LinearLayout layoutConnectBefore;
    @BindView(R.id.layout_connected)
    LinearLayout layoutConnected;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.gifview_measuring)
    GifView gifviewMeasuring;
    @BindView(R.id.layout_measuring)
    LinearLayout layoutMeasuring;

    /**
     * Holds this activity so anonymous listeners and helper calls can pass it as the Activity or
     * Context.
     */
    Activity activity;
    String logTag = "EarTempActivity";
    /**
     * Patient list from the last successful fetch, null until loadPatients succeeds. patientNames
     * holds one picker label per patient in the same order, so a label's position is also that
     * patient's index here.
     */
    List<PatientData> patients;
    List<String> patientNames;
    /**
     * Index into patients of the selected patient. The result launch and the history link both
     * read it.
     */
    int patientIndex;
    /**
     * Name shown in tvPatientName and passed into the history URL. It is kept in step with
     * patientIndex.
     */
    String currentPatientName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ear_temp;
    }

    @Override
    protected void initViews() {
        this.activity = this;
        initViewContent();
    }

    private void initViewContent() {
        this.btnBack.setOnClickListener(this);
        this.tvPatientName.setOnClickListener(this);
        this.viewHistory.setOnClickListener(this);
        this.btnPhotoguide.setOnClickListener(this);
        this.ivConnectBefore.setImageResource(R.mipmap.icon_eartemp_connectbefore);
        this.tvConnectBefore.setText("请连接耳温设备");
        this.gifviewMeasuring.setGifResource(R.mipmap.gif_eartemp_measuring);
        this.gifviewMeasuring.pause();

    }

    /**
     * Asks for the four permissions in one request. RxPermissions emits a single Boolean that is
     * true only when all of them are granted, and onPermissionResult receives it.
     */
    private void requestPermissions() {
        new RxPermissions(EarTempActivity.this)
                .request(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    /**
     * On grant, this takes the MeasureHelper singleton, registers this activity for its events and
     * sets measure type 3. On refusal it only shows a toast, so deviceManager stays null and no
     * listener is registered.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            this.deviceManager = MeasureHelper.getInstance();
            this.deviceManager.addListener(this);
            this.deviceManager.setMeasureType(3);
        } else {
            ToastUtils.show(activity, "您取消了权限授权");
        }
    }

    /**
     * Starts the patient fetch and the permission request together. Neither waits for the other,
     * so device events can arrive before the patient list does.
     */
    @Override
    protected void loadInitialData() {
        loadPatients();
        requestPermissions();
    }

    public static void lauch(Activity activity) {
        Intent intent = new Intent(activity, EarTempActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Null until permissions are granted, which is why onDestroy checks it before use.
     */
    private MeasureHelper deviceManager = null;

    /**
     * Dispatches on msg.what. For MSG_RESULT, arg1 is a status code that picks a toast, a retry
     * dialog or a screen change. For MSG_RESULT_REPLY, arg1 packs a phase and a result code, and
     * obj carries the payload.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MeasureHelper.MSG_RESULT:
                switch (msg.arg1) {
                    case 1002:
                        ToastUtils.show(activity, "开始搜索");
                        break;
                    case 1012:
                        // Moves to the found state, which schedules the connected state three
                        // seconds later.
                        showConnectFindState();
                        break;
                    case 1011:
                        ToastUtils.show(activity, "正在连接设备");
                        break;
                    case 1006:
                        showRetryDialog("提醒", "连接失败，请检查设备是否打开且正常连接");
                        break;
                    case 1007:
                    // Both codes show the retry dialog and reset the screen to the disconnected
                    // layout.
                    case 1014:
                        showRetryDialog("提醒", "设备断开,请检查设备是否开启");
                        showDisconnectedState();
                        break;
                }
                break;
            case MeasureHelper.MSG_RESULT_REPLY:
                // low 4 bits: measure phase, upper bits: result code
                switch (msg.arg1 & 0x0f) {
                    case 2:
                        // Example: arg1 = 0x02 gives phase 2 and result 0, so the reading is used.
                        // arg1 = 0xA2 gives phase 2 and result 10 (0xA2 >> 4), which is only
                        // logged.
                        switch (msg.arg1 >> 4) {
                            case 0://has value

                                // A reading needs a selected patient; with no patients loaded it
                                // is dropped with a toast. Otherwise msg.obj is cast to String and
                                // passed to TempResultActivity with the patient's id number and
                                // name.
                                if (patients != null && patients.size() > 0) {
                                    TempResultActivity.lauch(activity, 0,
                                            this.patients.get(patientIndex).getIdNo(),
                                            this.patients.get(patientIndex).getPatientName(),
                                            (String) (msg.obj));
                                } else {
                                    ToastUtils.show(activity, "就诊人不能为空");
                                }
                                break;
                            case 10://error value
                                Log.d(logTag, "handleMessage: error msg ");
                                break;
                        }
                        break;
                    case 4:
                        Log.d(logTag, "handleMessage: " + msg.obj);
                        break;
                }
                break;
        }
    }

    /**
     * Set true when measuring starts. While it is true, the back key asks for confirmation instead
     * of finishing.
     */
    private boolean measuring = false;
    /**
     * Created on the main thread, so delayed callbacks posted here run on the UI thread. It
     * carries the delayed switch from the found state to the connected state.
     */
    private final Handler connectHandler = new Handler();

    /**
     * Resets to the pre-connection layout and disables the start button by clearing its listener,
     * so a tap no longer sends a start command.
     */
    private void showDisconnectedState() {
        // Cancels any pending found-to-connected switch. Without this, a disconnect within three
        // seconds of discovery would be followed by the connected layout.
        this.connectHandler.removeCallbacksAndMessages(null);
        this.layoutConnectBefore.setVisibility(View.VISIBLE);
        this.layoutConnected.setVisibility(View.GONE);
        this.layoutMeasuring.setVisibility(View.GONE);
        this.tvStart.setVisibility(View.VISIBLE);
        this.tvStart.setBackgroundResource(R.drawable.bg_rectangle_cccccc);
        this.tvStart.setOnClickListener(null);
        this.ivConnectBefore.setImageResource(R.mipmap.icon_eartemp_connectbefore);
        this.tvConnectBefore.setText("请连接耳温设备");
        this.viewHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the placement hint and hides the history link, then posts the switch to the connected
     * layout after 3000 ms.
     */
    private void showConnectFindState() {
        this.ivConnectBefore.setImageResource(R.mipmap.icon_eartemp_connectfind);
        this.tvConnectBefore.setText("请将耳温计头部放入耳朵\n点击开始测量按钮");
        this.viewHistory.setVisibility(View.GONE);
        this.connectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showConnectedState();
            }
        }, 3000);
    }

    /**
     * Enables the start button by attaching this activity as its listener and giving it the active
     * background. Until this runs, taps on tvStart do nothing.
     */
    private void showConnectedState() {
        this.layoutConnectBefore.setVisibility(View.GONE);
        this.layoutConnected.setVisibility(View.VISIBLE);
        this.layoutMeasuring.setVisibility(View.GONE);
        this.tvStart.setVisibility(View.VISIBLE);
        this.tvStart.setOnClickListener(this);
        this.tvStart.setBackgroundResource(R.drawable.bg_rectangle_429fff);
    }

    /**
     * Handles taps for all clickable views. Fast double taps are dropped before the view id is
     * examined.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                // The on-screen back button always asks for confirmation, unlike the back key,
                // which asks only while measuring.
                DialogHelper.showConfirm(activity, "是否退出测量");
                break;
            case R.id.tv_patient_name:
                showPatientPicker(patientNames);
                break;
            case R.id.tv_start:
                // Sends the start command, sets measuring and swaps to the measuring layout with
                // its animation resumed. tvStart only reaches here after showConnectedState has
                // attached this listener.
                this.deviceManager.sendCommandType2();
                measuring = true;
                this.layoutConnectBefore.setVisibility(View.GONE);
                this.layoutMeasuring.setVisibility(View.VISIBLE);
                this.layoutConnected.setVisibility(View.GONE);
                this.gifviewMeasuring.resume();
                break;
            case R.id.btn_photoguide:
                GuideDeviceActivity.lauch(activity, 4);
                break;
            case R.id.view_history:
                // History needs a patient id, so an empty or missing list shows an alert instead.
                // Otherwise the statistics URL gets the selected patient's id number, the current
                // name and "5" appended. It then passes through appendSpm with "android.earTemp"
                // and opens in the in-app browser.
                if (this.patients == null || this.patients.size() == 0) {
                    DialogHelper.showAlert(activity, "未成功获取就诊人");
                } else {
                    BroswerActivity.launch(activity,
                            AppUtils.appendSpm(AppUtils.appendGroupUnion(UrlConfig.getUrlConfig().getDeviceBean().getStatisticsOt(),
                                    patients.get(patientIndex).getIdNo(),
                                    currentPatientName,
                                    "5"), "android.earTemp")
                    );
                }
                break;
        }
    }

    private void loadPatients() {
        // Fetches patients with an empty argument. The first Consumer builds the picker labels and
        // picks the initial patient; the second handles errors.
        ApiService.fetchPatients("").subscribe(new Consumer() {
                                                   @Override
                                                   public void accept(Object o) throws Exception {
                                                       updatePatients((List<PatientData>) o);
                                                   }

                                                   public void updatePatients(List<PatientData> o) {
                                                       List<PatientData> patients = o;

                                                       // An empty result shows a dialog whose button closes
                                                       // the screen. The code below still runs and stores
                                                       // the empty list.
                                                       if (patients == null || patients.size() == 0) {
                                                           new CustomDialog.Builder(activity).setTitle("提醒").setMessage("未获取到就诊人信息，请去我的就诊人页面添加").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                               @Override
                                                               public void onClick(DialogInterface dialog, int which) {
                                                                   dialog.dismiss();
                                                                   finish();
                                                               }
                                                           }).create().show();
                                                       }

                                                       EarTempActivity.this.patients = patients;
                                                       // A saved, non-zero last patient id selects the
                                                       // patient with that id; otherwise the patient
                                                       // flagged as default is chosen. When several entries
                                                       // match, the last one wins, because each match
                                                       // overwrites the previous choice.
                                                       long lastPatientId = AppConfig.getInstance().getLastPatientId();
                                                       EarTempActivity.this.patientNames = new ArrayList<>();
                                                       String idNo;
                                                       for (int i = 0; i < patients.size(); i++) {
                                                           String patientName = patients.get(i).getPatientName();
                                                           idNo = patients.get(i).getIdNo();
                                                           // Child patients get a different label text before
                                                           // the id number. These labels are what the picker
                                                           // shows and what it matches on.
                                                           if (patients.get(i).isChild()) {
                                                               EarTempActivity.this.patientNames.add(patientName + "  监证号：" + idNo);
                                                           } else {
                                                               EarTempActivity.this.patientNames.add(patientName + "  ：" + idNo);
                                                           }
                                                           if (lastPatientId == 0) {
                                                               if (patients.get(i).isDefaultX()) {
                                                                   EarTempActivity.this.currentPatientName = patients.get(i).getPatientName();
                                                                   tvPatientName.setText(EarTempActivity.this.currentPatientName);
                                                                   EarTempActivity.this.patientIndex = i;
                                                               }
                                                           } else {
                                                               if (patients.get(i).getId() == lastPatientId) {
                                                                   EarTempActivity.this.currentPatientName = patients.get(i).getPatientName();
                                                                   tvPatientName.setText(EarTempActivity.this.currentPatientName);
                                                                   EarTempActivity.this.patientIndex = i;
                                                               }
                                                           }
                                                       }

                                                       // If neither rule set a name, the label is still
                                                       // empty and the first patient is used. Example: a
                                                       // saved id 42 with no patient of that id leaves the
                                                       // label empty, so index 0 is chosen.
                                                       if (EarTempActivity.this.patients != null && EarTempActivity.this.patients.size() > 0) {
                                                           if (TextUtils.isEmpty(tvPatientName.getText().toString())) {
                                                               EarTempActivity.this.currentPatientName = patients.get(0).getPatientName();
                                                               tvPatientName.setText(EarTempActivity.this.currentPatientName);
                                                               EarTempActivity.this.patientIndex = 0;
                                                           }
                                                       }
                                                   }
                                               }
                , new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleLoadError((Throwable) o);
            }

            // Shows the error's message when the network is available and a check-connection hint
            // when it is not. The stack trace is printed in both cases.
            public void handleLoadError(Throwable e) {
                if (NetworkUtils.isNetworkAvailable(EarTempActivity.this.getContext())) {
                    ToastUtils.show(EarTempActivity.this.getContext(), e.getMessage());
                } else {
                    ToastUtils.show(EarTempActivity.this.getContext(), "请检查网络连接");
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Shows a dialog whose retry button requests permissions again, sends the start command and
     * then dismisses itself.
     */
    private void showRetryDialog(String title, String content) {
        CustomDialogHelper.showDialog(activity, title, content, "重新测量", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissions();
                deviceManager.sendCommandType2();
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes this activity from the shared helper's listeners and calls sendStartPhase on it.
     * Both steps are skipped when permission was never granted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.deviceManager != null) {
            this.deviceManager.removeListener(this);
            this.deviceManager.sendStartPhase();
        }

    }

    /**
     * Consumes the back key so the default finish does not happen. handleBackPress chooses between
     * asking for confirmation and finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes at once unless a measurement was started, in which case it asks first.
     */
    private void handleBackPress() {
        if (this.measuring) {
            DialogHelper.showConfirm(activity, "是否退出测量");
        } else {
            finish();
        }
    }

    /**
     * Shows the wheel picker over the given labels. With a null or empty list it shows a notice
     * whose button closes the screen.
     */
    private void showPatientPicker(final List<String> labels) {
        if (labels != null && labels.size() > 0) {
            new WheelDialog.WheelDialogBuilder(this)
                    .setTitle("请选择就诊人")
                    .setItems(labels)
                    .setPositiveButton("确定", new WheelDialog.WheelDialogBuilder.WheelDialogSelectListener() {
                        @Override
                        public void onSelect(DialogInterface dialog, int which, Object value) {
                            dialog.dismiss();
                            String idNo = (String) value;

                            //find and assign int index
                            for (int i = 0; i < labels.size(); i++) {
                                // Labels are compared by their full text. Because they were built
                                // in patient order, the matched position is the patient's index.
                                // If nothing matches, patientIndex keeps its previous value.
                                if (labels.get(i).equals(idNo)) {
                                    patientIndex = i;
                                }
                            }
                            EarTempActivity.this.currentPatientName = EarTempActivity.this.patients.get(patientIndex).getPatientName();
                            if (tvPatientName != null) {
                                tvPatientName.setText(EarTempActivity.this.currentPatientName);
                            }
                            // Saving the id makes the next loadPatients prefer this patient over
                            // the default one.
                            AppConfig.getInstance().saveLastPatientId(EarTempActivity.this.patients.get(patientIndex).getId());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();

        } else {
            new CustomDialog.Builder(activity).setTitle("提醒").setMessage("暂无就诊人列表，请到就诊人页面添加").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            })
                    .create().show();
        }
    }
}
