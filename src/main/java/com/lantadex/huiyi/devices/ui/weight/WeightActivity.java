/*
 * Runs a weight and body-fat measurement through MeasureHelper for the last patient stored in
 * AppConfig. On load it resets the shared BFData singleton to defaults and fetches the patient's
 * stored height from the server, falling back to 170 cm; the user can also pick a height on a
 * wheel. Pressing start registers this activity as a MeasureHelper listener. handleMessage then
 * drives the connection UI, device selection and the result, which opens WeightResultActivity and
 * finishes this screen. onDestroy disposes the height request and detaches from MeasureHelper.
 */
package com.lantadex.huiyi.devices.ui.weight;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.k.measure.MeasureHelper;
import com.github.mzule.activityrouter.annotation.Router;
import com.sellarel.mcloud.background.bodyfat.BFData;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.UrlConfig;
import com.lantadex.huiyi.common.api.ApiService;
import com.lantadex.huiyi.common.ui.AppBarActivity;
import com.lantadex.huiyi.common.utils.AppUtils;
import com.lantadex.huiyi.common.utils.ClickUtils;
import com.lantadex.huiyi.common.utils.DialogHelper;
import com.lantadex.huiyi.common.utils.IdCardUtils;
import com.obtaria.framework.utils.ToastUtils;
import com.lantadex.huiyi.common.widget.GifView;
import com.lantadex.huiyi.devices.entity.Metric;
import com.lantadex.huiyi.devices.ui.glucosemeter.GuideDeviceActivity;
import com.lantadex.huiyi.devices.utils.ArrayListConverter;
import com.lantadex.huiyi.devices.utils.CustomDialogHelper;
import com.lantadex.huiyi.devices.view.DeviceListDialog;
import com.lantadex.huiyi.mine.widget.WheelDialog;
import com.lantadex.huiyi.recharge.entity.PatientData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 体重仪
 *
 * workFlow:
 *
 *  1 界面加载时重置脂肪仪相关数据，
 *  2 获取身高
 *  3 开始测量时启动监听。
 *
 */


@Router("weightFat")
public class WeightActivity extends AppBarActivity implements View.OnClickListener, MeasureHelper.MeasureListener {

    @BindView(R.id.btn_videoguide)
    LinearLayout btnVideoguide;
    @BindView(R.id.btn_photoguide)
    LinearLayout btnPhotoguide;
    @BindView(R.id.tv_select_height)
    TextView tvSelectHeight;
    @BindView(R.id.gif_view)
    GifView gifView;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.layout_connect_before)
    ScrollView layoutConnectBefore;
    @BindView(R.id.gifview_measuring)
    GifView gifviewMeasuring;

    /**
     * Null until connectDevice runs; onDestroy checks for null, while handleMessage uses it
     * without a check.
     */
    private MeasureHelper measureManager = null;

    private PatientData patientData;
    private Activity activity;
    /**
     * Subscription of the height request, kept so onDestroy can dispose it if no response has
     * arrived yet.
     */
    private Disposable heightDisposable;

    /**
     * Height handed to WeightResultActivity as text; setHeight keeps it in step with BFData and
     * the label, and it stays "170" until a height is set.
     */
    String heightCm = "170";

    /**
     * Becomes true on the first connect; confirmExit uses it to choose between asking for
     * confirmation and finishing at once.
     */
    private boolean measuring = false;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Taken from AppConfig rather than the intent; fetchHeightFromServer and handleResult both
        // read its name and id number.
        patientData = AppConfig.getInstance().getLastPatient();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_weight;
    }

    @Override
    protected void initViews() {
        activity = this;
        initUi();
    }

    private void initUi() {
        setTitle("测量准备");
        setToolbarRightVisibility(View.INVISIBLE);
        btnPhotoguide.setOnClickListener(this);
        btnVideoguide.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        tvSelectHeight.setOnClickListener(this);
        tvSelectHeight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvStart.setBackgroundResource(R.drawable.bg_rectangle_429fff);
        gifView.setGifResource(R.mipmap.bluetooth_connecting);
        gifView.pause();
    }

    @Override
    protected void loadInitialData() {
        // The reset runs first, so the BFData defaults are in place before the asynchronous height
        // response overwrites the height.
        resetBodyFatData();
        fetchHeightFromServer();
    }

    private void fetchHeightFromServer() {

        // The metric value string is parsed as a float and rounded, so "172.6" becomes 173 cm. A
        // value that fails to parse throws inside accept, which RxJava hands to the error
        // consumer, so the 170 cm fallback applies then as well.
        heightDisposable = ApiService.fetchMetric("身高", "3", patientData.getPatientName(), patientData.getIdNo())
                .subscribe(new Consumer<Metric>() {
                    @Override
                    public void accept(Metric metric) throws Exception {
                        int height = Math.round(Float.parseFloat(metric.getValue()));
                        setHeight(height);
                    }
                }, throwable -> onFetchHeightError(throwable));
    }

    /**
     * Falls back to the same 170 cm that resetBodyFatData sets, so the label still shows a height
     * when the request fails.
     */
    void onFetchHeightError(Throwable e) throws Exception {
        setHeight(170);
        e.printStackTrace();
    }

    /**
     * Single place that updates all three copies of the height: the BFData value, the label text
     * and heightCm.
     */
    private void setHeight(int height) {
        BFData.getInstance().setHeight(height);

        tvSelectHeight.setText(height + "cm");

        heightCm = String.valueOf(height);
    }

    private void setAgeAndSex(String idCardNo, int sex) {
        BFData.getInstance().setAge(IdCardUtils.getAge(idCardNo));
        BFData.getInstance().setSex(sex);
    }

    /**
     * measuring is set before registering; the reconnect button of the error dialog calls this
     * method again.
     */
    private void connectDevice() {
        measuring = true;
        measureManager = MeasureHelper.getInstance();
        measureManager.addListener(this);
        measureManager.setMeasureType(9);
    }

    /**
     * BFData is a process-wide singleton, so without this reset values left by an earlier session
     * would carry over.
     */
    private void resetBodyFatData() {
        BFData.getInstance().setPhysicalQuality(0);
        BFData.getInstance().setGroup(0);
        BFData.getInstance().setAge(22);
        BFData.getInstance().setSex(0);
        BFData.getInstance().setHeight(170);
    }

    public static void lauch(Activity activity) {
        activity.startActivity(new Intent(activity, WeightActivity.class));
    }


    /**
     * BodyFat measure
     *
     * @param msg 指令信息
     */
    @Override
    public void handleMessage(Message msg) {
        // Three message kinds are handled. MSG_RESULT carries a code in arg1, and MSG_DEVICE_FOUND
        // asks for a device choice. MSG_RESULT_REPLY carries the reading text in obj.
        switch (msg.what) {
            case MeasureHelper.MSG_RESULT:
                switch (msg.arg1) {
                    case 1002:
                        ToastUtils.show(activity, "开始搜索设备");
                        break;
                    case 1013:
                        showConnectError("连接失败", "连接失败，请检查设备是否打开且正常连接");
                        break;
                    case 1006:
                        showConnectError("未发现设备", "未发现设备，请检测设备是否打开");
                        break;
                    // Both codes take the same path: an error dialog, the preparation layout shown
                    // again and the measuring animation hidden.
                    case 1007:
                    case 1014:
                        showConnectError("连接断开", "连接断开，请检查设备是否正常工作不要离设备太远");
                        setConnectingState(true);
                        gifviewMeasuring.setVisibility(View.GONE);
                        break;
                    // This code sends sendCommandType2Retry, hides the preparation layout,
                    // switches the title and starts the measuring animation.
                    case 1012:
                        ToastUtils.show(activity,"设备连接成功");
                        measureManager.sendCommandType2Retry();

                        setConnectingState(false);

                        gifviewMeasuring.setVisibility(View.VISIBLE);
                        gifviewMeasuring.setGifResource(R.mipmap.gif_weight_measuring);
                        gifviewMeasuring.resume();

                        break;
                }
                break;

            case MeasureHelper.MSG_DEVICE_FOUND:
                String[] deviceNames = measureManager.getDeviceNames();
                // A single name is selected without asking; several names open a picker that
                // selects the tapped name and then closes itself.
                if (deviceNames.length <= 1) {
                    measureManager.selectDevice(deviceNames[0]);
                } else {
                    showDevicePicker(deviceNames, new DeviceListDialog.DeviceItemSelectListener() {
                        @Override
                        public void onItemSelected(DialogInterface dialogInterface, String item, int which) {
                            measureManager.selectDevice(item);
                            dialogInterface.dismiss();
                        }
                    });
                }
                break;

            case MeasureHelper.MSG_RESULT_REPLY:
                switch (msg.arg1) {
                    // Only arg1 value 2 is handled; its text goes to handleResult with isMother 0,
                    // which takes the result-screen path.
                    case 2:
                      handleResult((String) msg.obj,0);
                        break;
                }
                break;
        }
    }

    /**
     * true restores the preparation layout and its title; false hides that layout and shows the
     * measuring title.
     */
    private void setConnectingState(boolean measurerConnecting) {
        layoutConnectBefore.setVisibility(measurerConnecting?  View.VISIBLE : View.GONE);
        setTitle(measurerConnecting ? "测量准备" : "正在测量");
    }


    private void showDevicePicker(String[] names, DeviceListDialog.DeviceItemSelectListener listener) {
        new DeviceListDialog.DeviceListBuilder(this)
                .setTitle("发现多个设备")
                .setItems(ArrayListConverter.toList(names))
                .setListener(listener)
                .create()
                .show();
    }

    /**
     * The dialog's one button calls connectDevice again to retry, then closes the dialog.
     */
    private void showConnectError(String title, String message) {
        CustomDialogHelper.showDialog(activity, title, message, "重新连接", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               connectDevice();
               dialog.dismiss();
            }
        });
    }


    /**
     * 处理测量结果
     */
    private void handleResult(String result,int isMother) {
        // Empty text and the "err time out" reply are ignored, so the screen stays open and waits.
        if (result.length() == 0 || result.equals("err time out"))
            return;

        StringBuilder sb = new StringBuilder();
        // The reply is split on ':', so "a:b" becomes the two-element array {a, b}, and the whole
        // array is passed on.
        String[] weightData = result.split(":");

        if (isMother == 0) {
            // Order matters here: the result screen starts with heightCm and the patient details,
            // then sendCommandType4Retry is sent, then finish removes this activity so going back
            // from the result screen does not return here.
            WeightResultActivity.lauch(activity,weightData, patientData.getIdNo(), patientData.getPatientName(), heightCm);
            measureManager.sendCommandType4Retry();
            activity.finish();
        } else {
            for (int i = 0; i < weightData.length; i++) {
                if (i == 0) {
                    sb.append("total weight:").append(weightData[i]).append("kg\r\n");
                } else {
                    sb.append("baby weight:").append(weightData[i]).append("kg\r\n");
                    measureManager.sendCommandType4Retry();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first means a late height response no longer calls setHeight on a closing
        // screen.
        if (heightDisposable != null) {
            heightDisposable.dispose();
        }
        super.onDestroy();
        // measureManager is only set once start was pressed; on the way out the listener is
        // removed and sendStartPhase is called.
        if (measureManager != null) {
            measureManager.removeListener(this);
            measureManager.sendStartPhase();
        }
    }

    private void showHeightPicker() {
        List<String> heightList = new ArrayList<>();
        // 230 entries from 10cm to 239cm, where index i holds i + 10; setCenterIndex(160) opens
        // the wheel on 170cm.
        for (int i = 0; i < 230; i++) {
            heightList.add((i + 10) + "cm");
        }

        new WheelDialog.WheelDialogBuilder(this)
                .setTitle("身高")
                .setShowTip(false)
                .setItems(heightList)
                .setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which))
                .setPositiveButton("确定", (dialog, which, item) -> onHeightSelected(heightList, dialog, which, item))
                .setCenterIndex(160)
                .create()
                .show();
    }


    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Recovers the height from the item's index rather than parsing its text: "175cm" sits at
     * index 165, giving 165 + 10 = 175.
     */
    final void onHeightSelected(List heightList, DialogInterface dialog, int item, Object o) {
        dialog.dismiss();
        int defaultHeight = 10;
        setHeight(heightList.indexOf(o.toString()) + defaultHeight);
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is dropped before any branch runs.
        if (ClickUtils.isRapidClick())
            return;

        switch (v.getId()) {
            case R.id.btn_photoguide:
                GuideDeviceActivity.lauch(this, 3);
                break;
            case R.id.btn_videoguide:
                // The guide video URL gets group name "3" and spm "android.weight" appended before
                // it opens in the in-app browser.
                String url = UrlConfig.getUrlConfig().getDeviceBean().getVideo();
                String urlFinal = AppUtils.appendGroupName(url, "3");
                BroswerActivity.launch(activity, AppUtils.appendSpm(urlFinal,"android.weight"));
                break;
            case R.id.tv_select_height:
                showHeightPicker();
                break;
            case R.id.btn_back:
                confirmExit();
                break;
            case R.id.tv_start:
                // Start registers with MeasureHelper and resumes the connecting animation that
                // initUi paused.
                connectDevice();
                gifView.resume();
                break;
        }
    }

    /**
     * Before start is pressed the screen closes at once; after that a confirmation dialog is shown
     * instead.
     */
    private void confirmExit() {
        if (measuring) {
            DialogHelper.showConfirm(activity, "是否退出测量");
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through confirmExit, the same path as the btn_back
        // case in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
